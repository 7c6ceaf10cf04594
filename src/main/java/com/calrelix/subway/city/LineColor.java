/*
 * Pairs a line's text with its color text, both read from linecolor XML elements.
 */
package com.calrelix.subway.city;

public class LineColor
{
	public String line;
	public String color;

	@Override
	public String toString()
	{
		return "LineColor [color=" + color + ", line=" + line + "]";
	}
}

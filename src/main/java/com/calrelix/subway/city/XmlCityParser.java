/*
 * Reads city XML with Android's pull parser, turning each city element into a City and each nested
 * linecolor element into a LineColor. parseFile reads a given file and returns the last city it
 * meets; parseAll reads the stream passed to the constructor and collects every city that closes.
 * Both walk the events in one loop: start tags fill fields from the element text, and the end tags
 * of linecolor and linecolors attach the entry being built. Any failure is logged and rethrown as
 * a RuntimeException.
 */
package com.calrelix.subway.city;

import android.util.Xml;

import com.calrelix.subway.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class XmlCityParser implements CityParser
{
	/**
	 * Read only by parseAll, which does not close it; parseFile opens its own stream from its file
	 * argument.
	 */
	private InputStream stream;

	public XmlCityParser( InputStream stream )
	{
		setStream( stream );
	}

	/**
	 * Returns the City built from the last city start tag, or null when the file has none; unlike
	 * parseAll it also reads the version element.
	 */
	public City parseFile( File file )
	{
		City city = null;
        LineColor lineColor = null;
		XmlPullParser parser = Xml.newPullParser();
		List<LineColor> lineColors = null;
		String text = null;
		try
		{
			FileInputStream in = new FileInputStream( file );
			parser.setInput( in, null );
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				String name = null;

				switch( eventType )
				{
					case XmlPullParser.START_TAG:
						name = parser.getName();
						// A city tag starts a fresh City and a fresh color list; tags met before
						// any city tag fail the else-if below and are skipped.
						if( name.equalsIgnoreCase("city") )
						{
							city = new City();
							lineColors = new ArrayList<LineColor>();
						}
						else if( city != null )
						{
							// The symbol element is spelled "symble" in the XML this reads.
							if(name.equalsIgnoreCase("symble") )
							{
								text = parser.nextText();
								city.setSymbol(text);
							}
							else if (name.equalsIgnoreCase("name") )
							{
								text = parser.nextText();
								city.setName(text);
							}
							else if (name.equalsIgnoreCase("hotline") )
							{
								text = parser.nextText();
								city.setHotline(text);
							}
							else if (name.equalsIgnoreCase("laoffset") )
							{
								text = parser.nextText();
								// Offsets go through the Integer constructor, so empty or
								// non-numeric text throws NumberFormatException, which the catch
								// below turns into a RuntimeException.
								city.setLaOffset(new Integer(text) );
							}
							else if (name.equalsIgnoreCase("longoffset") )
							{
								text = parser.nextText();
								city.setLongOffset(new Integer(text));
							}
							else if (name.equalsIgnoreCase("linecolors") )
							{
							}
							else if (name.equalsIgnoreCase("linecolor") )
							{
								// Each linecolor tag starts a new entry, and the line and color
								// tags that follow fill the most recently started one.
								lineColor = new LineColor();
							}
							else if (name.equalsIgnoreCase("line") )
							{
								text = parser.nextText();
								lineColor.line = text;
							}
							else if (name.equalsIgnoreCase("color") )
							{
								text = parser.nextText();
								lineColor.color = text;
							}
							else if ( name.equalsIgnoreCase("version") )
							{
							    text = parser.nextText();
							    city.setVersion( new Long( text ) );
							}
						}
						break;
					case  XmlPullParser.END_TAG:
						name = parser.getName();
						// Closing linecolor appends the finished entry; closing linecolors
						// installs the whole list on the city, so colors outside a linecolors
						// wrapper are collected but never attached.
						if (name.equalsIgnoreCase("linecolor") )
						{
							lineColors.add( lineColor );
						}
						else if (name.equalsIgnoreCase("linecolors") )
						{
							city.setLineColors(lineColors);
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
			in.close();
		}
		catch ( Exception e )
		{
			Logger.error("XMLCityParser", e.toString() );
			e.printStackTrace();
			// Wrapping in an unchecked exception lets callers such as XmlCitySource catch it
			// without a throws clause.
			throw new RuntimeException( e );
		}
		return city;
	}

	/**
	 * The list is created on START_DOCUMENT, the first event getEventType reports, so it exists
	 * before any city closes; cities come back in document order, and version is not read here, so
	 * it stays 0.
	 */
	public ArrayList<City> parseAll()
	{
		ArrayList<City> cities = null;
		City            city = null;
		XmlPullParser   parser = Xml.newPullParser();

		List<LineColor> lineColors = null;
		LineColor lineColor = null;
		String text = null;
		try
		{
			// A null encoding leaves the parser to detect the encoding from the stream.
			parser.setInput( getStream(), null );
			int eventType = parser.getEventType();

			while (eventType != XmlPullParser.END_DOCUMENT)
			{
				String name = null;

				switch( eventType )
				{
					case XmlPullParser.START_DOCUMENT:
						cities = new ArrayList<City>();
						break;
					case XmlPullParser.START_TAG:
						name = parser.getName();
						if( name.equalsIgnoreCase("city") )
						{
							city = new City();
							lineColors = new ArrayList<LineColor>();
						}
						else if( city != null )
						{
							if(name.equalsIgnoreCase("symble") )
							{
								text = parser.nextText();
								city.setSymbol(text);
							}
							else if (name.equalsIgnoreCase("name") )
							{
								text = parser.nextText();
								city.setName(text);
							}
							else if (name.equalsIgnoreCase("hotline") )
							{
								text = parser.nextText();
								city.setHotline(text);
							}
							else if (name.equalsIgnoreCase("laoffset") )
							{
								text = parser.nextText();
								city.setLaOffset(new Integer(text) );
							}
							else if (name.equalsIgnoreCase("longoffset") )
							{
								text = parser.nextText();
								city.setLongOffset(new Integer(text));
							}
							else if (name.equalsIgnoreCase("linecolors") )
							{
							}
							else if (name.equalsIgnoreCase("linecolor") )
							{
								lineColor = new LineColor();
							}
							else if (name.equalsIgnoreCase("line") )
							{
								text = parser.nextText();
								lineColor.line = text;
							}
							else if (name.equalsIgnoreCase("color") )
							{
								text = parser.nextText();
								lineColor.color = text;
							}
						}
						break;
					case  XmlPullParser.END_TAG:
						name = parser.getName();
						
						// A city is added only at its closing tag, after all of its child elements
						// have set its fields.
						if (name.equalsIgnoreCase("city") )
						{
							   if ( city != null )
							   {
							       cities.add(city);
							   }
						}
						else if (name.equalsIgnoreCase("linecolor") )
						{
							lineColors.add( lineColor );
						}
						else if (name.equalsIgnoreCase("linecolors") )
						{
							city.setLineColors(lineColors);
						}
						break;
					default:
						break;
				}
				eventType = parser.next();
			}
		}
		catch ( Exception e )
		{
			Logger.error("XMLCityParser", e.toString() );
			throw new RuntimeException( e );
		}
		return cities;
	}

	public void setStream( InputStream stream )
	{
		this.stream = stream;
	}

	public InputStream getStream()
	{
		return stream;
	}
}

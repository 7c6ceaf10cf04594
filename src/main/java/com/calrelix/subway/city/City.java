/*
 * Holds the data for one city: symbol, name, hotline, two integer offsets, version, a visibility
 * flag and a list of line colors, all filled in through setters by XmlCityParser. Equality and the
 * hash code depend only on the symbol. Two cities with the same symbol are therefore equal
 * whatever their other fields hold, so hash-based collections treat them as the same key.
 */
package com.calrelix.subway.city;

import java.util.ArrayList;
import java.util.List;

public class City
{
    private long version;
    private boolean visible;
	private String symbol = null;
	private String name   = null;
	private String hotline = null;
	private int laOffset = 0;
	private int longOffset = 0;

	/**
	 * Starts as an empty list, so getLineColors returns an empty list rather than null when the
	 * parsed data has no linecolors element; setLineColors replaces the reference rather than
	 * adding to it.
	 */
	private List<LineColor> lineColors = new ArrayList<LineColor>();

	public void setLaOffset ( int laOffset )
	{
		this.laOffset = laOffset;
	}

    public void setVersion(long version)
    {
        this.version = version;
    }

    public void setSymbol( String symbol )
	{
		this.symbol = symbol;
	}

	public void setLineColors( List<LineColor> lineColors )
	{
		this.lineColors = lineColors;
	}

    public boolean isVisible() {
        return visible;
    }

    public String getSymbol()
	{
		return symbol;
	}

	public void setLongOffset( int longOffset )
	{
		this.longOffset = longOffset;
	}

	public void setName(String cityName)
	{
		this.name = cityName;
	}

	public String getName()
	{
		return name;
	}

	public void setHotline( String hotline )
	{
		this.hotline = hotline;
	}

	public int getLaOffset()
	{
		return laOffset;
	}

	public int getLongOffset()
	{
		return longOffset;
	}

	public List<LineColor> getLineColors()
	{
		return lineColors;
	}

    public long getVersion()
    {
        return version;
    }

	/**
	 * Two cities are equal when both symbols are null or the symbols match by String.equals; name,
	 * offsets, version and line colors are ignored.
	 */
	@Override
	public boolean equals( Object obj )
	{
		boolean flag = true;
		if( this != obj ){
			if( obj == null){
				flag = false;
	        }
			else if( getClass() != obj.getClass() ){
				flag = false;
	        }else{
	        	City other = (City) obj;
	        	if(this.symbol == null){
	        		if(other.symbol != null){
	        			flag = false;
	        		}
	        	}else if(!this.symbol.equals( other.symbol )){
	        		flag = false;
	        	}
	        }
		}
		return flag;
	}

	@Override
	public int hashCode()
	{
		// Matches equals: a null symbol hashes to 31, any other symbol to 31 plus its String hash,
		// so equal symbols always give equal hashes.
		return (31 + (this.symbol == null ? 0 : this.symbol.hashCode()));
	}

	@Override
	public String toString()
	{
		return "City [hotline=" + this.hotline + ", laoffset=" + this.laOffset + ", lineColors="+ this.lineColors +
				", longoffset=" + this.longOffset + ", name=" + this.name + ", symble=" + this.symbol + "]";
	}
}

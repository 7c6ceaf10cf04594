/*
 * Singleton that loads a city list. It runs parseAll on the given file, then, for each city whose
 * symbol FileLocator maps to a detail file, replaces that entry in place with the result of
 * parseFile. The result is kept in a static field and returned; on failure the error is logged and
 * whatever that field last held is returned, which may be null or an earlier list.
 */
package com.calrelix.subway.city;

import com.calrelix.subway.util.FileLocator;
import com.calrelix.subway.util.Logger;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;

public class XmlCitySource implements CitySource
{
	/**
	 * Static and shared across calls, so each successful loadCities overwrites the previous
	 * result.
	 */
	private static ArrayList<City> cities;
	private static XmlCitySource   instance = new XmlCitySource();

	private XmlCitySource(){}

	public static CitySource getInstance()
	{
		return instance;
	}

	@Override
	public ArrayList<City> loadCities( File file )
	{
	    
		try
		{
		    InputStream is = new FileInputStream(file);
		    CityParser parser = new XmlCityParser(is);
		    cities = parser.parseAll();
		    is.close();
			
			// replace each city with its detail file when one exists
			ArrayList<City> cloneArray = new ArrayList<City>( cities );
			// Each replacement removes and then inserts at the same index, keeping order and size,
			// so index i names the same city in the copy and in cities.
			for( int i = 0; i < cloneArray.size(); i++ )
			{
			    File detFile = FileLocator.findCityFile( cloneArray.get( i ).getSymbol() );
			    if (detFile != null)
			    {
			        // The same parser is reused because parseFile reads from detFile, not from the
			        // stream given to the constructor.
			        City city = parser.parseFile( detFile );
	                cities.remove( i );
	                cities.add( i, city );
			    }
			}
		}
		catch ( Exception e )
		{
			Logger.error("XMLCitySource", e.toString() );
		}
		return cities;
	}

	@Override
	public City loadCity( File file )
	{
		City city = null;
		try
		{
			// parseFile never reads the constructor's stream, so null is passed here.
			CityParser parser = new XmlCityParser(  null  );
			city = parser.parseFile( file );
		}
		catch ( Exception e )
		{
			Logger.error("XMLCitySource", e.toString() );
		}
		return city;
	}
}

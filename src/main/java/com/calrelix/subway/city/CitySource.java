/*
 * Contract for loading either a single city or a whole list of cities from a file.
 */
package com.calrelix.subway.city;

import java.io.File;
import java.util.ArrayList;

public interface CitySource
{
	public City loadCity( File file );
	public ArrayList<City> loadCities( File file );
}

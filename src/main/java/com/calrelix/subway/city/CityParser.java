/*
 * Contract for reading cities: one city from a given file, or every city from a source the
 * implementation already holds.
 */
package com.calrelix.subway.city;

import java.io.File;
import java.util.ArrayList;

public interface CityParser 
{
	City parseFile( File file );
	ArrayList<City> parseAll();
}

/*
 * Pairs a City with a list of Station objects exposed as its lines; a plain holder with no checks.
 */
package com.calrelix.subway.route;

import com.calrelix.subway.city.City;
import com.calrelix.subway.station.Station;

import java.util.List;

public class CityBinding
{
	private City         city;
	private List<Station> lines;

	public City getCity()
	{
		return city;
	}

	public void setCity( City city )
	{
		this.city = city;
	}

	public void setLines( List<Station> lines )
	{
		this.lines = lines;
	}

	public List<Station> getLines()
	{
		return lines;
	}
}

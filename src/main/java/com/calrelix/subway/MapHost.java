/*
 * Callback surface that a map screen offers to MapLoader and MapRenderer. It supplies the current
 * city, stations and route state, map scale, centre and size, a progress display, and the Handler
 * that receives load results.
 */
package com.calrelix.subway;

import android.graphics.PointF;
import android.os.Handler;

import com.calrelix.subway.city.City;
import com.calrelix.subway.route.PathResult;
import com.calrelix.subway.station.Station;

import java.util.List;

public interface MapHost {
	public City getCurrentCity();
	public List<Station> getStations();
	public Station getCurrentStation();
	public List<Station> getPathStations();
	public PathResult getRoute();
	public float getScale();
	public PointF getCenterPoint();
	public boolean loadCurrentCity();
	public Handler getHandler();
	
	
	public int getMapWidth();
	public void showProgress(String message);
	public int getMapHeight();
}

// Stand-in for the AMap map SDK 1.x (com.amap.mapapi): moves and zooms its MapView.
package com.amap.mapapi.map;

import com.amap.mapapi.core.GeoPoint;

public class MapController {
	private final MapView mapView;

	MapController(MapView mapView) {
		this.mapView = mapView;
	}

	/**
	 * Sets the zoom level, kept within the map's levels, and returns the level set.
	 */
	public int setZoom(int zoomLevel) {
		mapView.zoomLevel = Math.max(MapView.MIN_ZOOM, Math.min(MapView.MAX_ZOOM, zoomLevel));
		mapView.updateZoomControls();
		mapView.invalidate();
		return mapView.zoomLevel;
	}

	/**
	 * Centres the map on the point (at once; the SDK animates the move).
	 */
	public void animateTo(GeoPoint point) {
		mapView.center = point;
		mapView.invalidate();
	}
}

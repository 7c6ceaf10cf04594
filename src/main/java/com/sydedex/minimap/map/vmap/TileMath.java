/*
 * Converts between latitude/longitude, pixel coordinates, tile indices and quadkey digit strings
 * for a square map that is 256 << level pixels wide. latLonToTile yields pixel coordinates,
 * pixelToTile turns them into 256-pixel tile indices, and tileToQuadKey and quadKeyToTile or
 * quadKeyToPoint translate tile indices to and from digit strings. The methods are static and
 * share no state.
 */
package com.sydedex.minimap.map.vmap;

import android.graphics.Point;

import com.amap.mapapi.map.bc;

public class TileMath {
	public TileMath() {
	}

	/**
	 * If minVal exceeds maxVal, the result is maxVal.
	 */
	public static double clamp(final double x, final double minVal, final double maxVal) {
		return Math.min(Math.max(x, minVal), maxVal);
	}

	public static bc latLonToTile(final double latitude, final double longitude, final int levelOfDetail) {
		final double EarthRadius = 6378137.0;
		final double MinLatitude = -85.0511287798;
		final double MaxLatitude = 85.0511287798;
		final double MinLongitude = -180;
		final double MaxLongitude = 180;
		final double HalfCircumference = 2.0037508342789244E07;
		final double Circumference = 4.007501668557849E07;

		// Clamping latitude keeps sinLatitude away from ±1, so the logarithm below stays finite.
		double latitudeRad = clamp(latitude, MinLatitude, MaxLatitude) * Math.PI / 180;
		double longitudeRad = clamp(longitude, MinLongitude, MaxLongitude) * Math.PI / 180;

		double sinLatitude = Math.sin(latitudeRad);
		// Mercator y in meters
		double ln = 3.189068E06 * Math.log((1.0 + sinLatitude) / (1.0 - sinLatitude));
		// Map width in pixels at this zoom is 256 << levelOfDetail, so levelOfDetail 2 gives 1024.
		// resolution is meters per pixel.
		long mapSize = 256L << levelOfDetail;
		double resolution = Circumference / mapSize;
		// Both results are clamped to 0..mapSize-1. At levelOfDetail 0, latitude 0 and longitude 0 both
		// come out as 128.
		double pixelX = clamp((longitudeRad * EarthRadius + HalfCircumference) / resolution + 0.5, 0, mapSize - 1);
		double pixelY = clamp((long) (HalfCircumference - ln) / resolution + 0.5, 0, mapSize - 1);

		// The pixel coordinates, not tile indices, go into a (x) and b (y). The int cast drops the
		// fraction, so with the earlier +0.5 a nonnegative value rounds to the nearest pixel.
		bc info = new bc();
		info.a = (int)pixelX;
		info.b = (int)pixelY;

		return info;
	}

	public static bc pixelToTile(final int pixelX, final int pixelY) {
		bc info = new bc();
		// Integer division, so pixel 300 gives tile 1 and pixel 255 gives tile 0.
		info.a = pixelX / 256;
		info.b = pixelY / 256;
		return info;
	}

	/**
	 * Each character sets one bit per level, most significant first: '1' sets the X bit, '2' the Y
	 * bit and '3' both. For example, "13" gives X 3 and Y 1. Other characters leave both bits
	 * clear.
	 */
	public static bc quadKeyToTile(final String quadKey) {
		int tileX = 0;
		int tileY = 0;
		int levelOfDetail = quadKey.length();
		for (int i = levelOfDetail; i > 0; i--) {
			int mask = 1 << (i - 1);
			switch (quadKey.charAt(levelOfDetail - i)) {
			case '0':
				tileX &= ~mask;
				tileY &= ~mask;
				break;

			case '1':
				tileX |= mask;
				tileY &= ~mask;
				break;

			case '2':
				tileX &= ~mask;
				tileY |= mask;
				break;

			case '3':
				tileX |= mask;
				tileY |= mask;
				break;

			default:

			}
		}
		bc info = new bc();
		info.a = tileX;
		info.b = tileY;
		return info;
	}

	public static String tileToQuadKey(final int tileX, final int tileY, int levelOfDetail) {
		StringBuffer quadTree = new StringBuffer();
	    // Emits levelOfDetail digits, most significant first, which is the inverse of quadKeyToTile. A
	    // levelOfDetail of 0 or less yields "".
	    for (int level = levelOfDetail; level > 0; level--) {
	      // Shift binds more loosely than subtraction, so this is 1 << (level - 1).
	      long value = 1 << level - 1;
	      int counter = 0;
	      if ((tileX & value) != 0L) {
	        counter = 1;
	      }
	      if ((value & tileY) != 0L) {
	        counter += 2;
	      }

	      quadTree.append(counter);
	    }
		return quadTree.toString();
	}

	/**
	 * Decodes the same way as quadKeyToTile but returns the tile indices as a Point.
	 */
	public static Point quadKeyToPoint(final String quadKey) {
		int tileX = 0;
		int tileY = 0;
		int levelOfDetail = quadKey.length();
		for (int i = levelOfDetail; i > 0; i--) {
			int mask = 1 << (i - 1);
			switch (quadKey.charAt(levelOfDetail - i)) {
			case '0':
				tileX &= ~mask;
				tileY &= ~mask;
				break;

			case '1':
				tileX |= mask;
				tileY &= ~mask;
				break;

			case '2':
				tileX &= ~mask;
				tileY |= mask;
				break;

			case '3':
				tileX |= mask;
				tileY |= mask;
				break;

			default:
			}
		}

		Point info = new Point();
		info.x = tileX;
		info.y = tileY;
		
		return info;
	}
}

// Stand-in for the AMap map SDK 1.x (com.amap.mapapi): the activity base class that hosts a MapView.
package com.amap.mapapi.map;

import android.app.Activity;

public abstract class MapActivity extends Activity {
	protected abstract boolean isRouteDisplayed();
}

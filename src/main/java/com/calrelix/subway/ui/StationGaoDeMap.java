/*
 * Map screen that centres the current station on an AMap view. The station's coordinates come from
 * its getType and getWeight values, each reduced by the city's offsets. The options menu can
 * re-centre at zoom 20, switch to the static map by storing the map switch preference as false, or
 * save a PNG screenshot under the city's map folder. A compass overlay is turned on in onResume
 * and off in onPause.
 */
package com.calrelix.subway.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.Toast;

import com.amap.mapapi.core.GeoPoint;
import com.amap.mapapi.map.MapActivity;
import com.amap.mapapi.map.MapController;
import com.amap.mapapi.map.MapView;
import com.amap.mapapi.map.MyLocationOverlay;
import com.calrelix.china.subway.R;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.subway.station.Station;

import java.io.File;
import java.io.FileOutputStream;

public class StationGaoDeMap extends MapActivity {
	private Station station;
	private City city;
	private MapView mapView;
	private MapController mapController;
	private GeoPoint target;
	private long longitude;
	private long latitude;
	private SharedPreferences.Editor editor;
	private MapHost dataSource = SubwayApplication.mapCallback;
	private Bitmap screenshot;
	private MyLocationOverlay locationOverlay;
	private SharedPreferences prefs = SubwayApplication.getPreferences();
	
	/**
	 * 打印经纬度
	 */
	private void logCoordinates() {
		System.out.println("======Latitude=" + latitude +
				"===========Longitude=" + longitude);
		// Adds the city offsets back to the map centre, which reverses the subtraction in
		// onCreate, so the two printed lines can be compared with the stored values.
		System.out.println("======Latitude=" + (mapView.getMapCenter().getLatitudeE6() + city.getLaOffset()) +
				"===========Longitude=" + (mapView.getMapCenter().getLongitudeE6() + city.getLongOffset()));
	}

	/**
	 * saves a bitmap screenshot of the station map to the default save location
	 */
	private void saveScreenshot() {
		ImageView imageView = new ImageView(this);
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		// The bitmap is the size of the display, and the window's decor view is drawn into it,
		// which captures the map together with any other on-screen views.
		screenshot = Bitmap.createBitmap(
			dm.widthPixels, dm.heightPixels, Bitmap.Config.ARGB_8888);
		getWindow().getDecorView().draw(new Canvas(screenshot));
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setImageBitmap(screenshot);
		try {
			// The file is named after the station's Chinese name under the city's map folder.
			// The toast is shown only once the file is written.
			new File("/sdcard/subway/res/zh/" + city.getSymbol() + "/map/").mkdirs();
			// Any exception here ends the method silently, without writing a message.
			FileOutputStream out = new FileOutputStream("/sdcard/subway/res/zh/" + city.getSymbol() + "/map/"+ station.getChineseName());
			if (out != null) {
				screenshot.compress(Bitmap.CompressFormat.PNG, 93, out);
				out.close();
			}
			Toast.makeText(this, getString(R.string.toast_screenshot_completed, station.getPinyin()), Toast.LENGTH_LONG).show();
		} catch (Exception exception) {
		}
	}

	/**
	 * Only reachable when target was set, because onPrepareOptionsMenu hides item 1 for a station
	 * without coordinates.
	 */
	private void zoomToStation() {
		mapController.setZoom(20);
		mapController.animateTo(target);
	}

	private void switchToStaticMap() {
		// Stored false, so StationInfoActivity's openMap opens the static map from now on as well.
		editor.putBoolean(getResources().getString(R.string.google_map_switch_key), false);
		editor.commit();
		startActivity(new Intent(getBaseContext(), StationStaticMap.class));
		finish();
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState); 
		if (!FileLocator.isNetworkAvailable(this)) {
			FileLocator.showToast(getResources().getString(R.string.error_message_network));
		}
		// With readAgain false, the XML defaults are applied only if they were never set. prefs is
		// then replaced by the default preferences, which is where editor writes.
		PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
		prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		station = dataSource.getCurrentStation();
		city = dataSource.getCurrentCity();
		latitude = station.getType();
		longitude = station.getWeight();
		editor = prefs.edit();
		setContentView(R.layout.baidu_map);
		mapView = (MapView) findViewById(R.id.mapView);
		mapView.setBuiltInZoomControls(true);
		mapController = mapView.getController();
		mapController.setZoom(20);
		// Both values at zero mean the station has no map position, so target stays null.
		if (longitude == 0 && latitude == 0) {
			FileLocator.showToast(getString(R.string.station_not_on_baidumap));
		} else {
			target = new GeoPoint(
					station.getType() - city.getLaOffset(),
					station.getWeight() - city.getLongOffset());
			mapView.getController().animateTo(target);
		}
		locationOverlay = new MyLocationOverlay(this, mapView);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 1 to 3 match the cases in onOptionsItemSelected. Case 4 has no menu item added
		// here.
		menu.add(0, 1, 1, R.string.menu_google_map_revert).setIcon(
				android.R.drawable.ic_menu_revert);
		menu.add(0, 2, 2, R.string.google_map_to_static_map).setIcon(
				android.R.drawable.ic_menu_mapmode);
		menu.add(0, 3, 3, R.string.menu_outline_shot).setIcon(
				android.R.drawable.ic_menu_crop);
		return super.onCreateOptionsMenu(menu);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		super.onOptionsItemSelected(item);

		switch (item.getItemId()) {
		case 1:
			zoomToStation();
			break;
		case 2:
			switchToStaticMap();
			break;
		case 3:
			saveScreenshot();
			break;
		case 4:
			logCoordinates();
			break;
		default:
			break;
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		locationOverlay.disableCompass();
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		if (latitude == 0 && longitude == 0) {
			menu.findItem(1).setVisible(false);
		}
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	protected void onResume() {
		super.onResume();
		locationOverlay.enableCompass();
	}
}

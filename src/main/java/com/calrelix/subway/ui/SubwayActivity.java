/*
 * Shows a city subway map that is rendered into a bitmap larger than the screen, lets the user pan
 * and pinch it, and lays marker views over it for the tapped station, the route start and end, and
 * the device location. The flow starts in onCreate: initData and initViews run, then restoreCity
 * either picks the saved city or opens the city chooser. reloadMap then resets state and creates a
 * MapLoader. As the MapHost, the activity answers the loader's questions about city, stations,
 * center, scale and route through its getters. A rendered bitmap comes back as a handler message
 * to applyMapMessage. Shared state ties the parts together: mapCenter is where the user wants the
 * map, lastCenter and baseZoom describe the bitmap on screen, and startIndex/endIndex use
 * Integer.MAX_VALUE for "not set". Routes come from findRoute over the graph that
 * buildStationLinks fills when a city loads.
 */
package com.calrelix.subway.ui;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.FloatMath;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.mapapi.location.LocationManagerProxy;
import com.calrelix.base.distribution.DistributionLibraryActivity;
import com.calrelix.base.distribution.TabMenu;
import com.calrelix.china.subway.R;
import com.calrelix.feedback.FeedbackActivity;
import com.calrelix.subway.FilterableAdapter;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.MapLoader;
import com.calrelix.subway.MapRenderer;
import com.calrelix.subway.RouteFinder;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.city.LineColor;
import com.calrelix.subway.download.DownloadMapService;
import com.calrelix.subway.route.Edge;
import com.calrelix.subway.route.Graph;
import com.calrelix.subway.route.PathResult;
import com.calrelix.subway.route.ShortestPathFinder;
import com.calrelix.subway.station.LineCode;
import com.calrelix.subway.station.ProtoBufStationSource;
import com.calrelix.subway.station.Station;
import com.calrelix.subway.station.StationSource;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.subway.view.ClockView;
import com.calrelix.subway.view.ImageViewTouchBase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

/**
 * One object serves as the location, gesture, click, key and touch listener, and as the MapHost
 * whose getters expose the current center, scale, stations, route and city.
 */
public class SubwayActivity extends DistributionLibraryActivity implements
		LocationListener, GestureDetector.OnGestureListener, View.OnClickListener,
		View.OnKeyListener, View.OnTouchListener, MapHost {

	/**
	 * Default locale language captured in initData; onConfigurationChanged restarts the activity
	 * when it changes, and the download dialog shows the city name only for "zh".
	 */
	private String language;

	// View Elements
	private View pathPointBar;
	private View titleView;
	private View chooseCityView;
	private View clockLayout;
	private View choosePathLayout;

	private ImageViewTouchBase mapView;

	TabMenu menuTabs;
	Menu optionsMenu;

	// marker for the current station
	private ImageView currentStationImage;
	// marker for the current location
	private ImageView locationIndicator;
	// marker for the path start
	private ImageView pathStartImage;
	// marker for the path end
	private ImageView pathEndImage;
	// zoom buttons view
	private View zoomControls;
	private ImageView zoomInButton;
	private ImageView zoomOutButton;

	private ImageView searchButton;
	private ImageView chooseStartButton;
	private ImageView chooseEndButton;

	private TextView minimumTimeView;
	private TextView minimumTransferView;

	AutoCompleteTextView searchTextView;

	private Button pathDetailsButton;

	private View stationInfoView;
	private TextView stationInfoTitleView;

	private TextView startTextView;
	private TextView endTextView;

	private RelativeLayout stationToolbar;

	private TextView cityTitleView;

	private ClockView clockView;
	private TextView clockText;

	private InputMethodManager inputMethodManager;

	@Override
	public int getMapWidth() {
		// The rendered bitmap spans bufferScale screens, e.g. a 480 px wide screen with
		// bufferScale 3.0 gives a 1440 px wide map, leaving room around the visible part.
		return ((int) (screenWidth * bufferScale));
	}

	// Map Loading state

	private PathResult selectedRoute;
	/**
	 * Indices into stations; Integer.MAX_VALUE means no start or end point is chosen, and every
	 * marker and route check compares against it.
	 */
	private int startIndex = Integer.MAX_VALUE;
	private int endIndex = Integer.MAX_VALUE;
	/**
	 * -1 means no city is chosen; restoreCity, getCurrentCity and onActivityResult all treat it
	 * that way.
	 */
	int cityIndex = -1;
	/**
	 * Static, so shared by every instance; persisted as a string under "key_bufferscale".
	 * savedBufferScale holds the last value applied, so onResume can tell when it changed and
	 * reload.
	 */
	public static float bufferScale = 3.0f;
	public static float savedBufferScale = 3.0f;
	/**
	 * True while a two-finger pinch is in progress; onScroll then stops panning, and the screen
	 * conversions stretch marker offsets by zoom/baseZoom to match the stretched bitmap.
	 */
	private boolean dragging;

	boolean firstLaunch = true;

	/**
	 * Set back to true by resetMapState and cleared by onLocationSwitch; while true, onResume does
	 * not start locating and startLocating may show its no-internet toast.
	 */
	private boolean locating = true;
	/**
	 * Set on an older instance by a newer one in onCreate when the newer one takes over as the
	 * application's map callback.
	 */
	private boolean cityChanged = false;

	/**
	 * Last applied value of the station name preference, default "1"; onResume reloads the map
	 * when the stored preference differs.
	 */
	private String stationNameSwitch = "1";
	// flags
	private boolean noSdCard;

	private StationSource stationSource = ProtoBufStationSource.getInstance();

	/**
	 * Stations of the shown route in travel order; more than one entry means a route is displayed.
	 */
	private List<Station> pathStations = new ArrayList<Station>();

	// map data
	private RouteFinder pathFinder;
	private Graph routeGraph;
	private List<City> cities = SubwayApplication.getCities();

	/**
	 * Map coordinates the user wants at the screen center; lastCenter is the center the current
	 * bitmap was rendered for. Both start at (900, 900) and resetMapState puts them back there.
	 */
	PointF mapCenter = new PointF(900, 900);
	private PointF lastCenter = new PointF(900, 900);

	// map rendering variables
	MapLoader mapLoader;
	List<Station> stations;

	// location
	private LocationManagerProxy locationManager = null;

	Station selectedStation;

	// Vibrator for buttons
	private Vibrator vibrator;

	// Screen dimensions
	private int screenWidth;
	private int screenHeight;
	/**
	 * Screen-pixel shift produced when clampMapBounds pulls the center back inside the bounds;
	 * applyMapMessage animates the map back from it and resets it to 0.
	 */
	int offsetX;
	int offsetY;

	// actual dimensions of the marker images
	private int pathStartWidth;
	/**
	 * Marker sizes are read from the views the first time each marker is shown; 0 means not
	 * measured yet.
	 */
	private int pathStartHeight;
	private int currentStationWidth;
	private int currentStationHeight;
	private int locationWidth;
	private int locationHeight;
	private int pathEndWidth;
	private int pathEndHeight;

	/**
	 * Current scale from map units to screen pixels, kept between 0.7 and 4.5 by clampMapBounds,
	 * updateZoomButtons and loadCurrentCity.
	 */
	private float zoom;

	/**
	 * Scale the bitmap on screen was rendered at; the ratio zoom/baseZoom is how far a pinch has
	 * stretched it.
	 */
	private float baseZoom;

	/**
	 * Finger distance at the previous pinch event, in pixels.
	 */
	private float pinchDistance;

	/**
	 * Allowed range for mapCenter, recomputed by clampMapBounds for the current zoom and screen
	 * size.
	 */
	private float minX, minY, maxX, maxY;

	/**
	 * Ratio of an out-of-range zoom to its clamped value; applyMapMessage animates from it back to
	 * 1.0 so the snap back looks smooth.
	 */
	private float animScaleFactor = 1.0f;

	/**
	 * Groups stations whose English name matches a line color entry, keyed by line name; filled in
	 * loadCurrentCity.
	 */
	private HashMap<String, ArrayList<Station>> stationsByLine = new HashMap<String, ArrayList<Station>>();

	private SharedPreferences preferences = SubwayApplication.getPreferences();

	private GestureDetector gestureDetector;

	/**
	 * Copies the fix and adds the city's latitude and longitude offsets, given in millionths of a
	 * degree: an offset of 1500 adds 0.0015 degrees. A null fix returns null. cityIndex must point
	 * at a loaded city.
	 */
	private Location offsetLocation(Location location) {
		Location newLocation = null;
		if (location != null) {
			newLocation = new Location(location);
		} else {
			return newLocation;
		}
		newLocation.setLatitude(location.getLatitude()
				+ cities.get(cityIndex).getLaOffset() / 1000000.0);
		newLocation.setLongitude(location.getLongitude()
				+ cities.get(cityIndex).getLongOffset() / 1000000.0);
		return newLocation;
	}

	/**
	 * Finds the station closest to the fix, builds the distance toast text, and returns a map
	 * point near that station, pushed toward the user by a distance that doubles with each range
	 * band. The result is also stored in locationPoint, and a null fix clears it.
	 */
	private Point nearestStationTo(Location inputLocation) {
		Point p = null;

		if (inputLocation != null) {
			Location location = offsetLocation(inputLocation);

			float nearestDistance = 0;
			Station nearestStation = null;

			// Each station's getType and getWeight values are read as latitude and longitude in
			// millionths of a degree, the same scale used by offsetLocation.
			for (Station station : stations) {
				float[] distances = new float[1];
				Location.distanceBetween(station.getType() / 1000000.0,
						station.getWeight() / 1000000.0,
						location.getLatitude(), location.getLongitude(),
						distances);
				float distance = distances[0];
				// A distance of 0 stands for "nothing found yet", so the first station seeds the
				// search and later ones replace it only when strictly closer.
				if (nearestDistance == 0) {
					nearestDistance = distance;
					nearestStation = station;
				} else {
					if (distance < nearestDistance) {
						nearestDistance = distance;
						nearestStation = station;
					}
				}
			}
			locationDistanceMessage = getResources().getString(
					R.string.location_distance_message,
					nearestStation.getPinyin(), (int) nearestDistance,
					(int) location.getAccuracy());

			// Map units between the station and the location marker; e.g. a user 500 m away falls
			// in the under-800 band and gets an offset of 20.
			int offset = 0;

			if (nearestDistance < 100) {
				offset = 0;
			} else if (nearestDistance < 200) {
				offset = 5;
			} else if (nearestDistance < 400) {
				offset = 10;
			} else if (nearestDistance < 800) {
				offset = 20;
			} else if (nearestDistance < 1600) {
				offset = 40;
			} else if (nearestDistance < 3200) {
				offset = 80;
			} else if (nearestDistance < 6400) {
				offset = 160;
			} else if (nearestDistance < 12800) {
				offset = 320;
			} else if (nearestDistance < 25600) {
				offset = 640;
			} else if (nearestDistance < 51200) {
				offset = 1280;
			} else {
				offset = 2560;
			}

			Location stationLocation = new Location(location);
			stationLocation.setLatitude(nearestStation.getType() / 1000000.0);
			stationLocation.setLongitude(nearestStation.getWeight() / 1000000.0);

			// Bearing from station to user is in degrees clockwise from north, so sin gives the
			// east part (+x) and cos the north part. Map y grows downward, so the north part is
			// negated. At bearing 90 with offset 20, x moves +20 and y stays 0. These
			// offsetX/offsetY are locals, not the fields.
			float bearing = stationLocation.bearingTo(location);
			int offsetX = (int) (offset * Math.sin(Math.toRadians(bearing)));
			int offsetY = (int) (offset * Math.cos(Math.toRadians(bearing)));
			offsetY = 0 - offsetY;

			// Throughout this class getSequence and getLineId are a station's x and y on the map.
			p = new Point(nearestStation.getSequence() + offsetX,
					nearestStation.getLineId() + offsetY);
		}
		locationPoint = p;
		return p;
	}

	private String locationDistanceMessage;

	private Point locationPoint;

	/**
	 * A station reached by several lines appears as several entries sharing a pinyin name. So
	 * every entry matching each endpoint is collected, and the finder runs for every pair: 2 start
	 * entries and 3 end entries give 6 candidates. Both indices must point into stations. The
	 * finder is built lazily on routeGraph, and resetMapState drops it so a new city gets a fresh
	 * one.
	 */
	private void findRoute(int stationIndex1, int stationIndex2, int strategy) {
		// strategy: 0 = shortest distance, 1 = fewest transfers
		selectedStation = null;
		hideStationToolbar();
		hideChoosePath();
		selectedRoute = null;
		List<Integer> stationIndex1s = new ArrayList<Integer>();
		List<Integer> stationIndex2s = new ArrayList<Integer>();
		List<PathResult> list = new ArrayList<PathResult>();
		for (int i = 0; i < stations.size(); i++) {
			if (stations.get(i).getPinyin()
					.equals(stations.get(stationIndex1).getPinyin())) {
				stationIndex1s.add(i);
			}
			if (stations.get(i).getPinyin()
					.equals(stations.get(stationIndex2).getPinyin())) {
				stationIndex2s.add(i);
			}
		}
		if (pathFinder == null) {
			pathFinder = new ShortestPathFinder(routeGraph);
		}
		for (int j = 0; j < stationIndex1s.size(); j++) {
			for (int k = 0; k < stationIndex2s.size(); k++) {
				list.add(pathFinder.findRoute(stationIndex1s.get(j),
						stationIndex2s.get(k)));
			}
		}
		// A null result from the finder is skipped in comparisons, and a later result replaces a
		// null first one.
		switch (strategy) {
		// Keeps the candidate with the smallest getDistance; on equal distance the earlier
		// candidate stays.
		case 0:
			// Minimum Distance.
			// Select the smallest distance.
			for (int i = 0; i < list.size(); i++) {
				if (i == 0 || selectedRoute == null) {
					selectedRoute = list.get(i);
				} else {
					if (list != null && selectedRoute != null
							&& list.get(i) != null
							&& list.get(i).getDistance() < selectedRoute
									.getDistance()) {
						selectedRoute = list.get(i);
					}
				}
			}
			break;
		case 1:
			// Minimum Transfer.
			// 1. Find the smallest value.
			// 2. Smallest value may have one or several paths, select the
			// smallest distance.
			for (int i = 0; i < list.size(); i++) {
				// For each candidate, counts how often the English name changes between
				// consecutive path stations and stores that count through setEndNode. For example,
				// names A, A, B, B, C give 2.
				selectedRoute = list.get(i);
				Station previous = null;
				int transfers = 0;
				int j = 0;
				while (selectedRoute != null
						&& j < selectedRoute.getPath().size()) {
					Station station = stations.get(selectedRoute.getPath().get(j));
					if (previous != null && !previous.getEnglishName().equals(station.getEnglishName())) {
						transfers++;
						selectedRoute.setEndNode(transfers);
					}
					j++;previous = station;
				}
			}
			// Picks the fewest counted changes, breaking ties by the shorter distance. It starts
			// again from candidate 0, overriding whatever the counting loop left in selectedRoute.
			for (int i = 0; i < list.size(); i++) {
				if (i == 0 || selectedRoute == null) {
					selectedRoute = list.get(i);
				} else {
					if (list != null && selectedRoute != null
							&& list.get(i) != null
							&& list.get(i).getEndNode() < selectedRoute
									.getEndNode()) {
						selectedRoute = list.get(i);
					} else if (list != null && selectedRoute != null
							&& list.get(i) != null
							&& list.get(i).getEndNode() == selectedRoute
									.getEndNode()
							&& list.get(i).getDistance() < selectedRoute
									.getDistance()) {
						selectedRoute = list.get(i);
					}
				}
			}
			break;
		default:
			break;
		}
		// showRoute also handles a null result, which means no candidate pair was reachable.
		showRoute(selectedRoute);
	}

	private float pointerDistance(MotionEvent event) {
		// Straight-line distance in pixels between the first two pointers; callers only use it
		// when two pointers are down.
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return FloatMath.sqrt(dx * dx + dy * dy);
	}

	private AdapterView.OnItemClickListener menuItemListener = new SubwayItemClickListener(
			this);

	private boolean isTitleBarShown() {
		// The title bar preference defaults to hidden.
		return preferences.getBoolean(
				getString(R.string.prefs_key_show_titleBar), false);
	}

	/**
	 * Restores the title area to its preference state: the whole title view hides when the title
	 * bar is off, otherwise the city chooser comes back in place of the search field. It then
	 * clears the text and hides the keyboard.
	 */
	final void hideSearchBox() {
		if (searchTextView == null || searchTextView == null
				|| chooseCityView == null) {
			return;
		}
		if (!isTitleBarShown()) {
			titleView.setVisibility(View.GONE);
		} else {
			chooseCityView.setVisibility(View.VISIBLE);
		}
		searchTextView.setText("");
		searchTextView.setVisibility(View.GONE);
		inputMethodManager.hideSoftInputFromWindow(
				searchTextView.getWindowToken(), 0);
	}

	/**
	 * Shows the title bar if the preference asks for it, starts the update check, and marks the
	 * first launch as done.
	 */
	final void showTitleBarUpdate() {
		if (isTitleBarShown()) {
			titleView.setVisibility(View.VISIBLE);
		}
		checkUpdate();
		firstLaunch = false;
	}

	/**
	 * Repositions every overlay for the current pan or pinch; onScroll and the pinch branch of
	 * onTouch call it on each move.
	 */
	final void refreshOverlays() {
		if (selectedStation != null) {

			showStationInfo();
			showCurrentStationMarker();
		} else {
			hideStationToolbar();
		}
		if (startIndex != Integer.MAX_VALUE) {
			showPathStartMarker();
		} else {
			hidePathStartMarker();
		}

		if (endIndex != Integer.MAX_VALUE) {
			showPathEndMarker();
		} else {
			hidePathEndMarker();
		}

		if (locationPoint != null) {
			showLocationMarker(locationPoint);
		}
	}

	/**
	 * Returns true only when a saved index points to an existing city with a non-zero version.
	 * Otherwise cityIndex stays -1, and onCreate opens the city chooser.
	 */
	private boolean restoreCity() {
		cityIndex = -1;
		if (preferences.contains("cityIndex")) {
			cityIndex = preferences.getInt("cityIndex", cityIndex);
			if (cities == null || cityIndex >= cities.size() || cities.get(cityIndex) == null) {
				cityIndex = -1;
				return false;
			}
			if (cities.get(cityIndex).getVersion() == 0) {
				cityIndex = -1;
				return false;
			}
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Clamps zoom, then limits mapCenter so the screen stays near the drawn map. Each bound is the
	 * map extent plus a margin (100 units, 200 at the top) minus half the screen in map units. For
	 * example, with a 480 px screen at zoom 2, half the width is 120 units, so with
	 * MapRenderer.minX 0 the lowest center is 20.
	 */
	final void clampMapBounds() {
		offsetX = 0;
		offsetY = 0;
		animScaleFactor = 1.0f;
		if (zoom < 0.7f) {
			animScaleFactor = zoom / 0.7f;
			zoom = 0.7f;
		} else if (zoom > 4.5f) {
			animScaleFactor = zoom / 4.5f;
			zoom = 4.5f;
		}

		minX = screenWidth / 2 / zoom + MapRenderer.minX - 100;
		maxX = MapRenderer.maxX + 100 - screenWidth / 2 / zoom;
		minY = screenHeight / 2 / zoom + MapRenderer.minY - 200;
		maxY = MapRenderer.maxY + 100 - screenHeight / 2 / zoom;

		// When the map is narrower than the screen, maxX falls below minX; moving each by the gap
		// swaps them, e.g. 300..200 becomes 200..300, so the center can sit anywhere between.
		if (maxX < minX) {
			float offsetHalf = (minX - maxX);
			minX = minX - offsetHalf;
			maxX = maxX + offsetHalf;
		}

		if (maxY < minY) {
			float offsetHalf = (minY - maxY);
			minY = minY - offsetHalf;
			maxY = maxY + offsetHalf;
		}
		mapView.updateDxAndDy();
		// The correction is stored in screen pixels (map units times zoom) so applyMapMessage can
		// slide the new bitmap in from where the user let go.
		if (mapCenter.x < minX) {
			offsetX = (int) ((minX - mapCenter.x) * zoom);
			mapCenter.x = minX;
		} else if (mapCenter.x > maxX) {
			offsetX = (int) ((maxX - mapCenter.x) * zoom);
			mapCenter.x = maxX;
		}

		if (mapCenter.y < minY) {
			offsetY = (int) ((minY - mapCenter.y) * zoom);
			mapCenter.y = minY;
		} else if (mapCenter.y > maxY) {
			offsetY = (int) ((maxY - mapCenter.y) * zoom);
			mapCenter.y = maxY;
		}
		updateZoomButtons();
	}

	/**
	 * Also clamps zoom at the limits, and disables the button that would push past them: zoom in
	 * at 4.5, zoom out at 0.7.
	 */
	private void updateZoomButtons() {
		if (zoom >= 4.5f) {
			zoom = 4.5f;
			zoomInButton.setEnabled(false);
			zoomInButton.setBackgroundResource(R.drawable.zoom_in_enable);
			zoomOutButton.setEnabled(true);
		} else if (zoom <= 0.7f) {
			zoom = 0.7f;
			zoomInButton.setEnabled(true);
			zoomOutButton.setBackgroundResource(R.drawable.zoom_out_enable);
			zoomOutButton.setEnabled(false);
		} else {
			zoomInButton.setBackgroundResource(R.drawable.zoom_in_background);
			zoomOutButton.setBackgroundResource(R.drawable.zoom_out_background);
			zoomInButton.setEnabled(true);
			zoomOutButton.setEnabled(true);
		}
	}

	private void zoomBy(int steps) {
		// Each step is 0.5, e.g. 1.2 plus one step gives 1.7; a value past a limit is clamped by
		// updateZoomButtons before the rerender starts.
		zoom = (float) (zoom + 0.5 * steps);
		updateZoomButtons();
		mapLoader.startLoading();
	}

	/**
	 * Takes stations whose map position lies within 30 units of the tap on both axes (a 61 by 61
	 * square) and whose code is not "notopen". Of those it returns the one nearest by squared
	 * distance, keeping the earlier on a tie. Returns null when none qualifies.
	 */
	private Station findNearestStation(int tapX, int tapY) {
		List<Station> list = new ArrayList<Station>();
		for (Station station : stations) {
			int posX = station.getSequence();
			int posY = station.getLineId();

			if (tapX >= (posX - 30) && tapX <= (posX + 30)
					&& tapY >= (posY - 30) && tapY <= (posY + 30)
					&& !station.getCode().equals("notopen")) {
				list.add(station);
			}
		}
		if (list.size() > 0) {
			Station touchStation = list.get(0);
			for (Station station : list) {
				int posX = station.getSequence();
				int posY = station.getLineId();
				if (Math.pow(posX - tapX, 2) + Math.pow(posY - tapY, 2) < Math
						.pow(touchStation.getSequence() - tapX, 2)
						+ Math.pow(touchStation.getLineId() - tapY, 2)) {
					touchStation = station;
				}
			}
			return touchStation;
		} else {
			return null;
		}
	}

	/**
	 * Requests coarse updates every 2000 ms or 10 m through the best enabled provider, but only
	 * with Wi-Fi or mobile data. Returns true on every path. onLocationChanged stops the updates
	 * after the first fix.
	 */
	public boolean startLocating() {
		if (FileLocator.isWifiConnected(this)
				|| FileLocator.isMobileConnected(this)) {
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_COARSE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(false);

			String bestProvider = locationManager.getBestProvider(criteria,
					true);

			locationManager.requestLocationUpdates(bestProvider, 2000, 10, this);
			return true;
		} else if (locating) {
			FileLocator.showToast(R.string.toast_location_no_internet);
		}
		return true;
	}

	public void stopLocating() {
		locationManager.removeUpdates(this);
	}

	private void openPreferences() {
		Intent i = new Intent();
		i.setClass(this, SubwayPreferences.class);
		startActivity(i);
	}

	/**
	 * Opens the route details only when a route of at least two stations is selected.
	 */
	private void openPathDetails() {
		if (pathStations == null || pathStations.size() <= 1
				|| selectedRoute == null) {
			return;
		}
		Intent intent = new Intent(SubwayActivity.this,
				PathInfoDetailsActivity.class);
		startActivity(intent);
	}

	private void openStationInfo() {
		Intent intent = new Intent(SubwayActivity.this,
				StationInfoActivity.class);
		startActivity(intent);
	}

	/**
	 * Looks the start up by station name, runs a shortest-distance search once both ends are set,
	 * and then clears the tapped selection and its toolbar.
	 */
	private void setStartFromSelected() {
		if (selectedStation != null) {
			startIndex = MapRenderer.indexOfStation(stations,
					selectedStation.getName());
			showPathStartMarker();
			showPathPointBar();
			if (startIndex != Integer.MAX_VALUE && endIndex != Integer.MAX_VALUE) {
				findRoute(startIndex, endIndex, 0);
			}
			hideStationToolbar();
			selectedStation = null;
		}
	}

	private void setEndFromSelected() {
		if (selectedStation != null) {
			endIndex = MapRenderer.indexOfStation(stations,
					selectedStation.getName());
			showPathEndMarker();
			showPathPointBar();
			if (startIndex != Integer.MAX_VALUE && endIndex != Integer.MAX_VALUE) {
				findRoute(startIndex, endIndex, 0);
			}
			hideStationToolbar();
			selectedStation = null;
		}
	}

	private void hidePathDetailsButton() {
		pathDetailsButton.setVisibility(View.GONE);
		hideChoosePath();
	}

	public void exitApp() {
		if (currentCity != null) {
			// Zoom is stored per city symbol, the same key loadCurrentCity reads, so the city
			// reopens at this scale.
			preferences
					.edit()
					.putFloat(currentCity.getSymbol() + "_scale", zoom)
					.commit();
		}
		NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		notificationManager.cancelAll();
		android.os.Process
				.killProcess(android.os.Process
						.myPid());
		System.exit(10);
		finish();
	}

	private void showPathDetailsButton() {
		pathDetailsButton.setVisibility(View.VISIBLE);
		choosePathLayout.setVisibility(View.VISIBLE);
	}

	/**
	 * Slides the map from its offset relative to the animation start point back to rest over 500
	 * ms; a zero in either start coordinate means there is nothing to animate. Both are reset
	 * afterwards.
	 */
	private void animateBackToCenter() {
		if (animStartX != 0 && animStartY != 0) {
			TranslateAnimation animation = new TranslateAnimation(-(animStartX
					- mapCenter.x)
					* zoom, 0, -(animStartY - mapCenter.y) * zoom, 0);
			animation.setDuration(500);
			mapView.startAnimation(animation);
			animStartX = 0;
			animStartY = 0;
		}
	}

	/**
	 * Detaches the bitmap from the view before recycling it, so the view never draws a recycled
	 * bitmap.
	 */
	public void clearMapImage() {
		mapView.setImageBitmapResetBase(null, true);
		if (MapRenderer.mapBitmap != null && !MapRenderer.mapBitmap.isRecycled()) {
			MapRenderer.mapBitmap.recycle();
		}
	}

	/**
	 * Static entry point that lets a handler holding the activity apply a map message to it.
	 */
	static void handleMapMessage(SubwayActivity activity, Message msg) {
		activity.applyMapMessage(msg);
	}

	/**
	 * The message carries the center ("mappoint_x", "mappoint_y") and scale ("mapscale") the new
	 * bitmap was rendered for. The bitmap is shown, then any clamp corrections are animated, then
	 * the view is panned by the gap between the wanted and rendered centers times zoom. For
	 * example, center x 1000, rendered 950 and zoom 2 pan by -100 px. Last, lastCenter records the
	 * rendered center, and the progress dialog closes.
	 */
	private void applyMapMessage(Message msg) {
		float mapPointX = msg.getData().getFloat("mappoint_x");
		float mapPointY = msg.getData().getFloat("mappoint_y");
		float currentZoom = msg.getData().getFloat("mapscale");

		mapView.setImageBitmapResetBase(MapRenderer.getMapBitmap(), true);
		MapRenderer.recycleBitmap();
		animateBackToCenter();

		mapView.zoomTo(zoom / currentZoom);
		mapView.zoomTo(bufferScale);

		// From here on the screen conversions treat the bitmap as drawn at this scale.
		baseZoom = currentZoom;

		if (animScaleFactor != 1.0f) {
			// Scales about the screen center from the clamp ratio back to 1.0; markers that are
			// showing get the same animation so they stay aligned with the map.
			ScaleAnimation scaleAnimation = new ScaleAnimation(
					animScaleFactor, 1.0f, animScaleFactor, 1.0f, screenWidth / 2, screenHeight / 2);
			scaleAnimation.setDuration(500);
			mapView.startAnimation(scaleAnimation);
			if (startIndex != Integer.MAX_VALUE) {
				pathStartImage.startAnimation(scaleAnimation);
			}

			if (endIndex != Integer.MAX_VALUE) {
				pathEndImage.startAnimation(scaleAnimation);
			}

			// The location marker is animated only inside the drawn map area, the same test
			// showLocationMarker uses before showing it.
			if (locationPoint != null
					&& locationPoint.x > MapRenderer.minX
					&& locationPoint.x < MapRenderer.maxX
					&& locationPoint.y > MapRenderer.minY
					&& locationPoint.y < MapRenderer.maxY) {
				locationIndicator.startAnimation(scaleAnimation);
			}
			animScaleFactor = 1.0f;
		}

		// Negated because moving the wanted center right means moving the picture left.
		mapView.panBy(-(mapCenter.x - mapPointX) * zoom,
				-(mapCenter.y - mapPointY) * zoom);

		if (offsetX != 0 || offsetY != 0) {
			// Animates from the shift recorded by clampMapBounds to 0, so the map visibly springs
			// back inside its bounds.
			TranslateAnimation translateAnimation = new TranslateAnimation(
					offsetX, 0, offsetY, 0);
			translateAnimation.setDuration(500);
			mapView.startAnimation(translateAnimation);

			if (startIndex != Integer.MAX_VALUE) {
				pathStartImage.startAnimation(translateAnimation);
			}

			if (endIndex != Integer.MAX_VALUE) {
				pathEndImage.startAnimation(translateAnimation);
			}

			if (locationPoint != null
					&& locationPoint.x > MapRenderer.minX
					&& locationPoint.x < MapRenderer.maxX
					&& locationPoint.y > MapRenderer.minY
					&& locationPoint.y < MapRenderer.maxY) {
				locationIndicator.startAnimation(translateAnimation);
			}
			offsetX = 0;
			offsetY = 0;
		}

		lastCenter.x = mapPointX;
		lastCenter.y = mapPointY;

		// Updates the title only when the city name changed, avoiding a needless text reset on
		// every render.
		if (currentCity != null
				&& !currentCity.getName().equals(
						cityTitleView.getText().toString())) {
			cityTitleView.setText(currentCity.getName());
		}

		dismissProgress();
	}

	/**
	 * Copies each option item's title and icon, in menu order, into a TabMenu body with text size
	 * 14; clicks on it go to menuItemListener.
	 */
	private void buildMenuTabs(Menu rawMenu) {
		Drawable[] menuItemImgs;
		String[] menuItemTexts;

		menuItemTexts = new String[rawMenu.size()];
		menuItemImgs = new Drawable[rawMenu.size()];

		for (int i = 0; i < rawMenu.size(); i++) {
			MenuItem item = rawMenu.getItem(i);
			menuItemTexts[i] = item.getTitle().toString();
			menuItemImgs[i] = item.getIcon();
		}
		menuTabs = new TabMenu(this, null, menuItemListener, null,
				getResources().getColor(R.color.menu_bg), Color.WHITE);
		TabMenu.MenuBodyAdapter menuBodyAdapter = new TabMenu.MenuBodyAdapter(this,
				menuItemTexts, menuItemImgs, 14, getResources().getColor(
						R.color.menu_item_text_color));
		menuTabs.setBodyAdapter(menuBodyAdapter);
	}

	/**
	 * A found route replaces pathStations. A null result clears an existing route, or else just
	 * the markers, and shows an unreachable toast. A one-station path means start and end are the
	 * same place, so it is reported and cleared; two or more stations show the details bar and
	 * trigger a rerender.
	 */
	private void showRoute(PathResult result) {
		if (result != null) {
			pathStations.clear();
			for (int i = 0; i < result.getPath().size(); i++) {
				Station station = stations.get(result.getPath().get(i));
				pathStations.add(station);
			}
		} else {
			if (pathStations.size() > 1) {
				clearRoute();
			} else {
				hidePathStartMarker();
				hidePathEndMarker();
			}
			FileLocator.showToast(getResources().getString(
					R.string.path_info_unreachable));
		}
		if (pathStations.size() > 1) {
			showPathDetailsButton();
			mapLoader.startLoading();
		} else if (pathStations.size() == 1) {
			FileLocator.showToast(getString(R.string.toast_start_end_same));
			clearRoute();
		}
	}

	/**
	 * Drops the route, both end points and the selection, then rerenders so the drawn route
	 * disappears.
	 */
	private void clearRoute() {
		hidePathDetailsButton();
		pathStations.clear();
		selectedStation = null;
		selectedRoute = null;
		startIndex = Integer.MAX_VALUE;
		endIndex = Integer.MAX_VALUE;
		mapLoader.startLoading();
	}

	/**
	 * Builds the routing graph. Node i is station i, and each of the station's line codes becomes
	 * an edge from i to the station that line code names, carrying the line code's index.
	 * Adjacency lists are added in station order, so node i's edges sit at position i. A null
	 * station list leaves the graph unchanged.
	 */
	private void buildStationLinks(List<Station> allStations) {
		if (allStations == null) {
			return;
		}
		ArrayList<Edge> adj;
		int[] nodes = new int[allStations.size()];
		ArrayList<ArrayList<Edge>> adjacency = new ArrayList<ArrayList<Edge>>();
		for (int i = 0; i < allStations.size(); i++) {
			adj = new ArrayList<Edge>();
			nodes[i] = i;
			for (LineCode lineCode : allStations.get(i).getLineCodes()) {
				// An edge is directional when the target station's pinyin differs from its name.
				Station target = allStations.get(MapRenderer.indexOfStation(allStations, lineCode.getName()));
				boolean isDirectional = !target.getPinyin().equals(target.getName());
				adj.add(new Edge(i, MapRenderer.indexOfStation(allStations,
						lineCode.getName()), lineCode.getIndex(), isDirectional));
			}
			adjacency.add(adj);
		}
		routeGraph.setNodes(nodes);// 存储所有节点的数组
		routeGraph.setAdjacency(adjacency);// 存储所有边的数组
	}

	float animStartX;
	float animStartY;

	/**
	 * Puts the marker's bottom center on the station's screen point: a 40 by 50 marker at (200,
	 * 300) gets left 180 and top 250.
	 */
	private void showCurrentStationMarker() {
		if (selectedStation != null) {
			PointF point = toScreenPoint(selectedStation.getSequence(),
					selectedStation.getLineId());
			if (currentStationWidth == 0 || currentStationHeight == 0) {
				currentStationWidth = currentStationImage.getWidth();
				currentStationHeight = currentStationImage
						.getHeight();
			}
			RelativeLayout.LayoutParams currentLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			int left = (int) (point.x - currentStationWidth / 2f);
			currentLayoutParams.setMargins(left, (int) (point.y
					- currentStationHeight), screenWidth
					- (currentStationWidth + left),
					(int) (currentStationHeight - point.y));
			currentStationImage.setLayoutParams(currentLayoutParams);
			currentStationImage.setVisibility(View.VISIBLE);
		}
	}

	private void showPathStartMarker() {
		// Same placement as the current station marker, bottom center on the start station's
		// screen point.
		if (startIndex != Integer.MAX_VALUE) {
			PointF pathStartPoint = toScreenPoint(stations.get(startIndex)
					.getSequence(), stations.get(startIndex).getLineId());
			if (pathStartWidth == 0 || pathStartHeight == 0) {
				pathStartWidth = pathStartImage.getWidth();
				pathStartHeight = pathStartImage.getHeight();
			}
			RelativeLayout.LayoutParams pathStartLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			int left = (int) (pathStartPoint.x - pathStartWidth / 2f);
			pathStartLayoutParams.setMargins(left,
					(int) (pathStartPoint.y - pathStartHeight), screenWidth
							- (pathStartWidth + left),
					(int) (screenHeight - pathStartPoint.y));
			pathStartImage.setLayoutParams(pathStartLayoutParams);
			pathStartImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Centers the marker on the point, but only when the point lies inside the drawn map area and
	 * the location preference (default on here) is enabled.
	 */
	private void showLocationMarker(Point point) {
		if (point.x > MapRenderer.minX && point.x < MapRenderer.maxX
				&& point.y > MapRenderer.minY && point.y < MapRenderer.maxY) {
			if (preferences.getBoolean(
					getResources().getString(R.string.current_location_switch_key),
					true)
					&& point != null) {
				PointF screenPoint = toScreenPoint(point.x, point.y);
				if (locationWidth == 0 || locationHeight == 0) {
					locationWidth = locationIndicator.getWidth();
					locationHeight = locationIndicator.getHeight();
				}
				RelativeLayout.LayoutParams locationLayoutParams = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT);
				int left = (int) (screenPoint.x - locationWidth / 2f);
				int top = (int) (screenPoint.y - locationHeight / 2f);
				locationLayoutParams.setMargins(left, top, 0, 0);
				locationIndicator.setLayoutParams(locationLayoutParams);
				locationIndicator.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Resetting the index here is what marks the start as unset; the path bar is cleared only when
	 * no end point remains either.
	 */
	private void hidePathStartMarker() {
		if (pathStartImage != null) {
			startIndex = Integer.MAX_VALUE;
			pathStartImage.setVisibility(View.INVISIBLE);
			if (endIndex == Integer.MAX_VALUE) {
				clearPathPointBar();
			}
		}
	}

	private void hidePathEndMarker() {
		if (pathEndImage != null) {
			endIndex = Integer.MAX_VALUE;
			pathEndImage.setVisibility(View.INVISIBLE);
			if (startIndex == Integer.MAX_VALUE) {
				clearPathPointBar();
			}
		}
	}

	private void showPathEndMarker() {
		if (endIndex != Integer.MAX_VALUE) {
			// Same screen conversion as toScreenPoint, written out inline for the end station.
			mapView.updateDxAndDy();
			float x = mapView.getViewLeft()
					+ (dragging ? zoom / baseZoom : 1.0f) * screenWidth
					* bufferScale / 2
					- (lastCenter.x - stations.get(endIndex).getSequence())
					* zoom;
			float y = mapView.getViewTop()
					+ (dragging ? zoom / baseZoom : 1.0f) * screenHeight
					* bufferScale / 2
					- (lastCenter.y
							- stations.get(endIndex).getLineId()) * zoom;
			if (pathEndWidth == 0 || pathEndHeight == 0) {
				pathEndWidth = pathEndImage.getWidth();
				pathEndHeight = pathEndImage.getHeight();
			}
			RelativeLayout.LayoutParams pathEndLayoutParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.WRAP_CONTENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT);
			int left = (int) (x - pathEndWidth / 2f);
			pathEndLayoutParams.setMargins(left, (int) (y - pathEndHeight),
					screenWidth - (pathEndWidth + left), (int) (screenHeight
							- y));
			pathEndImage.setLayoutParams(pathEndLayoutParams);
			pathEndImage.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Convert Station coordinates to Screen coordinates.
	 */
	private PointF toScreenPoint(int x, int y) {
		// The bitmap center on screen is the view's left edge plus half the buffered width,
		// stretched by zoom/baseZoom during a pinch. The point is then offset by its map distance
		// from lastCenter times zoom. For example, with view left at -480, a 480 px screen and
		// bufferScale 3, the center is at 240; a station 50 units right of lastCenter at zoom 2
		// lands at 340.
		PointF p = new PointF();
		mapView.updateDxAndDy();
		p.x = mapView.getViewLeft()
				+ (dragging ? zoom / baseZoom : 1.0f) * screenWidth
				* bufferScale / 2
				- (lastCenter.x - x) * zoom;
		p.y = mapView.getViewTop()
				+ (dragging ? zoom / baseZoom : 1.0f) * screenHeight
				* bufferScale / 2
				- (lastCenter.y - y) * zoom;
		return p;
	}

	/**
	 * The chooser needs mounted external storage; its result comes back to onActivityResult with
	 * request code 0, carrying the current index as a starting point.
	 */
	private void chooseCity() {
		if (!(Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED))) {
			showNoSdCardDialog(false);
		} else {
			Intent i = new Intent(this, ChooseCityActivity.class);
			i.putExtra("cityIndex", cityIndex);
			startActivityForResult(i, 0);
		}
	}

	private void hideCurrentStation() {
		if (currentStationImage != null) {
			currentStationImage.setVisibility(View.GONE);
		}
	}

	private void hideChoosePath() {
		if (choosePathLayout != null) {
			choosePathLayout.setVisibility(View.GONE);
		}
	}

	private void hideStationToolbar() {
		if (stationToolbar != null) {
			stationToolbar.setVisibility(View.GONE);
			hideCurrentStation();
		}
	}

	private void hideLocationIndicator() {
		if (locationIndicator != null) {
			locationIndicator.setVisibility(View.GONE);
		}
	}

	private City currentCity;

	/**
	 * Zoom buttons are hidden unless the preference turns them on.
	 */
	private void updateZoomControls() {
		if (preferences.getBoolean(
				getResources().getString(R.string.zoom_in_out_key), false)){
			zoomControls.setVisibility(View.VISIBLE);
		}else{
			zoomControls.setVisibility(View.GONE);
		}
	}

	/**
	 * Expects initData to have set screenWidth first: the search field is sized to 220/480 of the
	 * screen, e.g. 330 px on a 720 px screen. The markers start invisible rather than gone, so
	 * they keep their layout and can be measured.
	 */
	private void initViews() {
		findViewById(R.id.parent).setBackgroundColor(Color.WHITE);

		mapView = (ImageViewTouchBase) findViewById(R.id.imageView);
		mapView.setBackgroundResource(R.drawable.background_loading);
		mapView.setUIController(this);
		mapView.setClickable(true);
		mapView.setOnTouchListener(this);
		mapView.setLongClickable(true);

		zoomControls = findViewById(R.id.ZoomControls_map);
		zoomOutButton = (ImageView) findViewById(R.id.zoom_out);
		zoomInButton = (ImageView) findViewById(R.id.zoom_in);
		zoomOutButton.setOnClickListener(this);
		zoomInButton.setOnClickListener(this);

		stationToolbar = (RelativeLayout) findViewById(R.id.station_toolbar);
		chooseStartButton = (ImageView) findViewById(R.id.choose_startpoint);
		chooseEndButton = (ImageView) findViewById(R.id.choose_endpoint);
		stationInfoView = findViewById(R.id.display_station_info);
		stationInfoTitleView = (TextView) findViewById(R.id.display_station_info_title);
		pathDetailsButton = (Button) findViewById(R.id.pathinfo_details);
		chooseStartButton.setOnClickListener(this);
		chooseEndButton.setOnClickListener(this);
		stationInfoView.setOnClickListener(this);
		pathDetailsButton.setOnClickListener(this);

		pathStartImage = (ImageView) findViewById(R.id.pathStartPoint);
		pathEndImage = (ImageView) findViewById(R.id.pathEndPoint);
		currentStationImage = (ImageView) findViewById(R.id.current_station);
		searchButton = (ImageView) findViewById(R.id.searchButton);
		searchTextView = (AutoCompleteTextView) findViewById(R.id.searchTextView);
		searchTextView.setWidth(screenWidth * 220 / 480);
		searchTextView.setSingleLine(true);
		searchTextView.setThreshold(1);
		searchTextView.setTextColor(Color.BLACK);
		searchTextView.setOnKeyListener(this);

		pathStartImage.setVisibility(View.INVISIBLE);
		pathEndImage.setVisibility(View.INVISIBLE);
		currentStationImage.setVisibility(View.INVISIBLE);

		chooseCityView = findViewById(R.id.choose_city);
		cityTitleView = (TextView) findViewById(R.id.city_title);
		chooseCityView.setOnClickListener(this);

		pathPointBar = findViewById(R.id.path_point_bar);
		startTextView = (TextView) findViewById(R.id.start_text);
		endTextView = (TextView) findViewById(R.id.end_text);
		titleView = findViewById(R.id.viewTitle);

		locationIndicator = (ImageView) findViewById(R.id.location_indicator);
		locationIndicator.setOnClickListener(this);
		locationIndicator.setVisibility(View.INVISIBLE);
		clockView = (ClockView) findViewById(R.id.clock);
		clockText = (TextView) findViewById(R.id.clock_text);
		clockLayout = findViewById(R.id.clock_layout);
		choosePathLayout = findViewById(R.id.choosePathLayout);

		minimumTimeView = (TextView) findViewById(R.id.minimum_time);
		minimumTransferView = (TextView) findViewById(R.id.minimum_transfer);
		minimumTimeView.setOnClickListener(this);
		minimumTransferView.setOnClickListener(this);
	}

	private boolean isLocationSwitchOn() {
		// Default off, so location is not requested until the user enables it.
		return preferences.getBoolean(getString(R.string.current_location_switch_key),
				false);
	}

	private void vibrateIfEnabled() {
		// An 80 ms buzz on station and button actions, on unless the preference turns it off.
		if (preferences.getBoolean(
				getResources().getString(R.string.vibrate_switch_key), true)) {
			vibrator.vibrate(80);
		}
	}

	private void showPathPointBar() {
		// Slides the bar in from the left over 500 ms only when it first appears, then fills in
		// whichever end names are set.
		if (pathPointBar.getVisibility() != View.VISIBLE) {
			TranslateAnimation animation = new TranslateAnimation(-screenWidth,
					0, 0, 0);
			animation.setDuration(500);
			pathPointBar.startAnimation(animation);
			pathPointBar.setVisibility(View.VISIBLE);
		}
		if (startIndex != Integer.MAX_VALUE) {
			startTextView.setText(stations.get(startIndex).getPinyin());
		}
		if (endIndex != Integer.MAX_VALUE) {
			endTextView.setText(stations.get(endIndex).getPinyin());
		}
	}

	private void clearPathPointBar() {
		startTextView.setText("");
		endTextView.setText("");
		pathPointBar.setVisibility(View.GONE);
	}

	@Override
	public void onBackPressed() {
		// one step per press: the search, then the selection, then the route; the exit dialog
		// only shows when none of them handled the key
		boolean handled = closeSearchIfOpen();
		if (!handled && clearSelection()) {
			handled = true;
		}
		if (!handled && clearPathOrSelection()) {
			handled = true;
		}
		if (!handled) {
			new AlertDialog.Builder(this).setTitle(R.string._exit_message)
					.setPositiveButton(R.string.string_ok, new SubwayPositiveListener(this))
					.setNegativeButton(R.string.string_cancel, new SubwayNoopListener(this))
					.create().show();
		}
	}

	/**
	 * A full route is cleared in one step; otherwise any chosen start and end markers are removed.
	 * Returns false when there was nothing to clear, letting onBackPressed move on to the exit
	 * dialog.
	 */
	private boolean clearPathOrSelection() {
		boolean handled = false;
		if (pathStations != null && pathStations.size() > 1) {
			clearRoute();
			handled = true;
		} else if (endIndex != Integer.MAX_VALUE) {
			hidePathEndMarker();
			if (startIndex != Integer.MAX_VALUE) {
				hidePathStartMarker();
			}
			handled = true;
		} else if (startIndex != Integer.MAX_VALUE) {
			hidePathStartMarker();
			if (endIndex != Integer.MAX_VALUE) {
				hidePathEndMarker();
			}
			handled = true;
		}
		return handled;
	}

	/**
	 * Clears a tapped station and its toolbar; returns whether there was one.
	 */
	private boolean clearSelection() {
		boolean handled = false;
		if (selectedStation != null) {
			hideStationToolbar();
			hideChoosePath();
			selectedStation = null;
			handled = true;
		}
		return handled;
	}


	/**
	 * Returns whether the search box was open and has been closed.
	 */
	private boolean closeSearchIfOpen() {
		boolean handled = false;
		if (searchTextView != null && searchTextView.getVisibility() == View.VISIBLE) {
			hideSearchBox();
			handled = true;
		}
		return handled;
	}
	

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids 3 to 8 are the keys onOptionsItemSelected switches on; the third argument sets
		// display order, and the base class's about and update entries are slotted in at orders 7
		// and 3.
		menu.add(0, 3, 5, R.string.menu_preferences)
				.setIcon(R.drawable.ic_menu_settings);
		menu.add(0, 4, 2, R.string.menu_download_map)
				.setIcon(R.drawable.ic_menu_downloadmap);
		menu.add(0, 5, 0, R.string.search_bar_hint)
				.setIcon(R.drawable.ic_menu_search);
		menu.add(0, 6, 1, R.string.menu_city)
				.setIcon(R.drawable.ic_menu_city);
		menu.add(0, 7, 4, R.string.menu_more_applications)
				.setIcon(R.drawable.ic_menu_recommand);
		menu.add(0, 8, 6, R.string.feedack_title).setIcon(
				R.drawable.ic_menu_feedback);
		mDistribution.order_about = 7;
		mDistribution.order_update = 3;
		super.onCreateOptionsMenu(menu);
		buildMenuTabs(menu);
		// The built menu feeds the TabMenu; onPrepareOptionsMenu returns false, so the platform's
		// own options menu is not shown.
		optionsMenu = menu;
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 3:
			openPreferences();
			break;
		case 4:
			showDownloadMapDialog();
			break;
		case 5:
			showSearchBox();
			break;
		case 6:
			chooseCity();
			break;
		case 7:
			openRecommend();
			break;
		case 8:
			openFeedback();
			break;
		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		super.onPrepareOptionsMenu(menu);
		return false;
	}

	private void openFeedback() {
		Intent intent = new Intent(this, FeedbackActivity.class);
		startActivity(intent);
	}
	
	private void openRecommend() {
		Intent intent = new Intent(this, SubwayRecommend.class);
		startActivity(intent);
	}

	private void showDownloadMapDialog() {
		// Names the city by its name for a Chinese locale and by its symbol otherwise; needs
		// currentCity to be loaded.
		AlertDialog.Builder builder = new AlertDialog.Builder(SubwayActivity.this);
		builder.setTitle(R.string.menu_download_map);
		builder.setMessage(getResources().getString(
				R.string.menu_download_map_message,
				"zh".equals(language) ? currentCity.getName() : currentCity
						.getSymbol())).setPositiveButton(R.string.string_ok,
				new DownloadMapStartListener(this)).setNegativeButton(
				R.string.string_cancel, new SubwayNoopListener(this)).show();
	}

	private ProgressDialog progressDialog;

	@Override
	public void showProgress(String message) {
		// Only one dialog exists at a time, so a second call while it is showing keeps the first
		// message; applyMapMessage dismisses it.
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setMessage(message);
			progressDialog.show();
		}
	}

	private void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * With exitApp true the dialog's OK button is wired to leave the app, as onCreate requests
	 * when storage is missing.
	 */
	private void showNoSdCardDialog(final boolean exitApp) {
		AlertDialog.Builder builder = new AlertDialog.Builder(SubwayActivity.this);
		builder.setTitle(R.string.dialog_error_title);
		builder.setMessage(R.string.error_message_no_sdcard).setPositiveButton(
				R.string.string_ok,
				new ConditionalDialogListener(this, exitApp)).setIcon(
				android.R.drawable.ic_dialog_alert).show();
	}

	private void checkUpdate() {
		// Runs the base class's update task in automatic mode without the interval check.
		mUpdateTask.mAutoUpdate = true;
		mUpdateTask.mCheckIntrval = false;
		mUpdateTask.execute();
	}

	/**
	 * Receives the menu key from onKeyUp.
	 */
	Handler menuHandler = new PopupToggleHandler(this);

	final void showSearchBox() {
		// Opens the title view even when the title bar preference is off, swaps the city chooser
		// for the search field, and forces the keyboard up.
		if (!isTitleBarShown()) {
			titleView.setVisibility(View.VISIBLE);
		}
		chooseCityView.setVisibility(View.GONE);
		searchTextView.setVisibility(View.VISIBLE);
		searchTextView.requestFocus();
		inputMethodManager.toggleSoftInput(0, InputMethodManager.SHOW_FORCED);
	}

	/**
	 * Selects the station whose search label (FileLocator.buildStationNames) was typed, as a tap
	 * does, centres the map on it and closes the search box.
	 */
	final void searchStation() {
		// Each station's label is built the same way as the suggestion list, so an exact
		// suggestion matches; the first match wins, and with no match the box stays open.
		String label = searchTextView.getText().toString();
		for (Station station : stations) {
			if (FileLocator.buildStationNames(Collections.singletonList(station)).contains(label)) {
				selectedStation = station;
				vibrateIfEnabled();
				showStationInfo();
				showCurrentStationMarker();
				mapCenter.x = station.getSequence();
				mapCenter.y = station.getLineId();
				hideSearchBox();
				mapLoader.startLoading();
				return;
			}
		}
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		String currentLanguage = Locale.getDefault().getLanguage();
		if (!currentLanguage.equals(language)) {
			Intent intent = new Intent(this, SubwayActivity.class);
			startActivity(intent);
			finish();
		} else {
			DisplayMetrics metrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(metrics);
			screenWidth = metrics.widthPixels;
			screenHeight = metrics.heightPixels;
			hideSearchBox();
			mapLoader.startLoading();
		}
	}

	final void onLocationSwitch() {
		// Reuses a known fix rather than locating again; clearing locating afterwards lets
		// onResume manage location from then on.
		if (isLocationSwitchOn()) {
			if (locationPoint == null) {
				startLocating();
			} else {
				showLocationMarker(locationPoint);
			}
		} else {
			stopLocating();
			hideLocationIndicator();
		}
		locating = false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		v.getId();
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// The menu key goes to menuHandler to show or hide the tab menu.
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menuHandler.sendEmptyMessage(0);
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		String storageState = Environment.getExternalStorageState();
		if (!storageState.equals(Environment.MEDIA_MOUNTED)) {
			noSdCard = true;
			showNoSdCardDialog(true);
		} else if (mDistribution.showHelpOrNewVersion()) {
			return;
		} else {
			if (SubwayApplication.mapCallback != null) {
				if (!SubwayApplication.mapCallback.equals(this)) {
					((SubwayActivity) SubwayApplication.mapCallback).cityChanged = true;
					SubwayApplication.mapCallback = this;
				}
			} else {
				SubwayApplication.mapCallback = this;
			}
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.subway);
			initData();
			initViews();

			if (!restoreCity()) {
				chooseCity();
			} else {
				reloadMap();
			}
		}
	}

	private void initData() {
		// The buffer scale is stored as a string with default "3.0"; both the live and the
		// last-applied copies start from it.
		savedBufferScale = bufferScale = Float.parseFloat(preferences.getString(
				"key_bufferscale", "3.0"));

		language = Locale.getDefault().getLanguage();
		gestureDetector = new GestureDetector(getBaseContext(), this);
		gestureDetector.setIsLongpressEnabled(true);
		vibrator = (Vibrator) getApplication().getSystemService(
				Context.VIBRATOR_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		routeGraph = new Graph();
		stationNameSwitch = preferences.getString(
				getString(R.string.stationName_switch_key), "1");

		locationManager = LocationManagerProxy.getInstance(this);
		inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
	}

	final void decreaseBufferScale() {
		// Lowers the buffer by 0.1, e.g. 3.0 to 2.9, saves it, and reloads. Both copies change
		// together, so onResume sees no difference and does not reload again.
		savedBufferScale = bufferScale -= 0.1f;
		preferences.edit().putString("key_bufferscale",
				bufferScale + "").commit();
		reloadMap();
	}

	@Override
	protected void onDestroy() {
		stopService(new Intent(this, DownloadMapService.class));
		super.onDestroy();
	}

	public void reloadMap() {
		// The old state and bitmap go first, then a new loader is created for the city at
		// cityIndex.
		resetMapState();
		clearMapImage();
		mapLoader = new MapLoader(this);
	}

	private void resetMapState() {
		// Saves the outgoing city's zoom before dropping it, removes the route, markers, selection
		// and location fix, and recenters at (900, 900).
		hidePathDetailsButton();
		pathStations.clear();
		selectedRoute = null;
		pathFinder = null;
		if (startIndex != Integer.MAX_VALUE) {
			hidePathStartMarker();
		}
		if (endIndex != Integer.MAX_VALUE) {
			hidePathEndMarker();
		}
		mapCenter = new PointF(900, 900);
		lastCenter = new PointF(900, 900);
		if (currentCity != null) {
			hideStationToolbar();
			hideCurrentStation();
			// Zoom is saved per city symbol before the city is dropped, restored in loadCurrentCity.
			preferences.edit().putFloat(currentCity.getSymbol() + "_scale",
					zoom).commit();
			currentCity = null;
		}
		locating = true;
		if (locationPoint != null) {
			hideLocationIndicator();
			locationPoint = null;
		}
		selectedStation = null;
	}

	private void centerOnLocation() {
		// Shows the marker when the fix maps inside the drawn area, otherwise tells the user the
		// location is off the map.
		if (locationPoint.x > MapRenderer.minX
				&& locationPoint.x < MapRenderer.maxX
				&& locationPoint.y > MapRenderer.minY
				&& locationPoint.y < MapRenderer.maxY) {
			showLocationMarker(locationPoint);
		} else {
			FileLocator
					.showToast(getString(R.string.toast_location_not_in_map));
		}
	}

	@Override
	public boolean loadCurrentCity() {
		selectedStation = null;

		// get per city scale
		currentCity = cities.get(cityIndex);
		zoom = preferences.getFloat(currentCity.getSymbol() + "_scale", 1) ;
		baseZoom = zoom;
		if (zoom < 0.7f) {
			zoom = 0.7f;
			baseZoom = zoom;
		} else if (zoom > 4.5f) {
			zoom = 4.5f;
			baseZoom = zoom;
		}
		updateZoomButtons();
		preferences.edit().putInt("cityIndex", cityIndex).commit();
		try {
			stations = stationSource.loadStations(FileLocator.getCityFile(currentCity));
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (stations != null){
			for (Station station : stations) {
				// Line colors are matched by comparing a station's English name to the line name,
				// so only stations whose English name equals a line name get a color.
				for (LineColor lineColor : currentCity.getLineColors()) {
					if (station.getEnglishName().trim().equals(lineColor.line.trim())) {
						// Line colors are matched by comparing a station's English name to the
						// line name, so only stations whose English name equals a line name get a
						// color and are grouped in stationsByLine.
						station.setDescription(lineColor.color);
						if (stationsByLine.get(lineColor.line) == null) {
							ArrayList<Station> list = new ArrayList<Station>();
							list.add(station);
							stationsByLine.put(lineColor.line, list);
						} else {
							stationsByLine.get(lineColor.line).add(station);
						}
					}
				}
			}
		}

		buildStationLinks(stations);
		setupSearch();
		return true;
	}

	/**
	 * Fills the search suggestions with labels built for every station and wires the key, editor
	 * action and button listeners that run the search.
	 */
	public void setupSearch() {
		stationNames = FileLocator.buildStationNames(stations);
		FilterableAdapter<String> adapter = new FilterableAdapter<String>(
				SubwayActivity.this.getBaseContext(),
				android.R.layout.simple_dropdown_item_1line, stationNames);
		searchTextView.setAdapter(adapter);
		searchTextView.setOnKeyListener(new SearchKeyListener(this));
		searchTextView
				.setOnEditorActionListener(new SearchEditorActionListener(this));
		searchButton.setOnClickListener(new SearchButtonListener(this));
	}

	private List<String> stationNames;

	@Override
	public City getCurrentCity() {
		if (cities != null && currentCity == null && cityIndex != -1) {
			currentCity = cities.get(cityIndex);
		}
		return currentCity;
	}

	@Override
	public Station getCurrentStation() {
		return selectedStation;
	}

	@Override
	public Handler getHandler() {
		return mapHandler;
	}

	@Override
	public List<Station> getStations() {
		return stations;
	}

	@Override
	public PathResult getRoute() {
		return selectedRoute;
	}

	/**
	 * Handler given to the map loader through getHandler.
	 */
	private Handler mapHandler = new SubwayMessageHandler(this);

	@Override
	public List<Station> getPathStations() {
		return pathStations;
	}

	@Override
	public float getScale() {
		return zoom;
	}

	@Override
	public int getMapHeight() {
		return (int) (screenHeight * bufferScale);
	}

	@Override
	public PointF getCenterPoint() {
		return mapCenter;
	}

	@Override
	protected void onPause() {
		if (!noSdCard) {
			stopLocating();
		}
		super.onPause();
		System.gc();
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (!noSdCard) {
			updateZoomControls();
			if (isTitleBarShown() && titleView != null
					&& titleView.getVisibility() != View.VISIBLE) {
				titleView.setVisibility(View.VISIBLE);
				chooseCityView.setVisibility(View.VISIBLE);
				mapLoader.startLoading();
			} else if (!isTitleBarShown() && titleView != null
					&& titleView.getVisibility() == View.VISIBLE) {
				titleView.setVisibility(View.GONE);
				mapLoader.startLoading();
			}

			if (isLocationSwitchOn()) {
				if (!locating && locationPoint == null) {
					startLocating();
				} else if (!locating && locationPoint != null) {
					showLocationMarker(locationPoint);
				}
			} else {
				stopLocating();
				hideLocationIndicator();
			}
			
			boolean shouldReload = false;
			String nameMode = preferences
					.getString(
							getString(R.string.stationName_switch_key),
							"1");
			if (!stationNameSwitch.equals(nameMode)) {
				if (stations != null) {
					stationNameSwitch = nameMode;
					shouldReload = true;
				}
			}
			// A name mode change counts only once stations are loaded; a buffer scale change is
			// checked only when no reload is already due, and either one triggers a single reload.
			if (!shouldReload && savedBufferScale != bufferScale) {
				savedBufferScale = bufferScale;
				shouldReload = true;
			}

			if (shouldReload) {
				reloadMap();
			}
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		if (location != null) {
			stopLocating();
			nearestStationTo(location);
			centerOnLocation();
		}
	}

	@Override
	public void onProviderDisabled(String provider) {

	}

	@Override
	public void onProviderEnabled(String provider) {

	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {

	}

	private void showStationInfo() {
		if (selectedStation != null) {
			stationInfoTitleView.setText(selectedStation.getPinyin());
			stationToolbar.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.location_indicator:
			FileLocator.showToast(locationDistanceMessage);
			break;
		case R.id.choose_city:
			chooseCity();
			break;
		case R.id.pathinfo_details:
			openPathDetails();
			break;
		case R.id.choose_startpoint:
			vibrateIfEnabled();
			setStartFromSelected();
			break;
		case R.id.display_station_info:
			vibrateIfEnabled();
			openStationInfo();
			break;
		case R.id.choose_endpoint:
			vibrateIfEnabled();
			setEndFromSelected();
			break;
		case R.id.minimum_time:
			// Perform shortest path based on minimum distance, 0 means distance Strategy.
			findRoute(startIndex, endIndex, 0);
			break;
		case R.id.minimum_transfer:
			// Perform shortest path based on minimum transfers, 1 means transfer Strategy.
			findRoute(startIndex, endIndex, 1);
			break;
		case R.id.zoom_in:
			zoomBy(1);
			break;
		case R.id.zoom_out:
			zoomBy(-1);
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onDown(MotionEvent e) {
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		if (!dragging) {
			mapCenter.x += distanceX / zoom;
			mapCenter.y += distanceY / zoom;
			mapView.panBy(-distanceX, -distanceY);
			refreshOverlays();
		}
		return true;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		float eventX = e.getRawX();
		float eventY = e.getRawY();
		Station tappedStation = findNearestStation((int) (mapCenter.x - (screenWidth / 2 - eventX)
				/ zoom), (int) (mapCenter.y - (screenHeight / 2 - eventY)
				/ zoom));
		if (tappedStation != null || startIndex == Integer.MAX_VALUE
				|| endIndex == Integer.MAX_VALUE) {
			selectedStation = tappedStation;
			if (selectedStation != null) {
				vibrateIfEnabled();
				showStationInfo();
				showCurrentStationMarker();
			} else {
				hideStationToolbar();
			}
		}
		return true;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean result = true;
		int action = event.getAction();
		int nofPointers = event.getPointerCount();
		if (nofPointers == 1) {
			switch (action) {

			case MotionEvent.ACTION_DOWN:
				dragging = false;
				break;

			case MotionEvent.ACTION_UP:
				dragging = false;
				if (lastCenter.x != mapCenter.x || lastCenter.y != mapCenter.y
						|| baseZoom != zoom) {
					clampMapBounds();
					mapLoader.startLoading();
				}
				break;
			}
		} else if (nofPointers == 2 && event.getPointerCount() == 2) {
			switch (action) {

			case MotionEvent.ACTION_POINTER_2_DOWN:
				dragging = true;
				pinchDistance = pointerDistance(event);
				break;

			case MotionEvent.ACTION_MOVE:
				float newDistance = pointerDistance(event);
				if (newDistance != pinchDistance) {
					float scale = newDistance / pinchDistance;
					zoom *= scale;
					pinchDistance = newDistance;
					mapView.zoomTo(scale);
					refreshOverlays();
				}
				return result;
			}
		}
		result = gestureDetector.onTouchEvent(event);
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// On success the city list is reread and the returned index (default 0) is applied,
		// reloading only when it differs. If no city was chosen before or after, city 0 is used.
		// Cancelling while no city is loaded exits the app.
		if(resultCode == RESULT_OK){
			// update cities list
			cities = SubwayApplication.getCities();
			int newCityIndex = cityIndex;
			if (data != null) {
				newCityIndex = data.getIntExtra("cityIndex", 0);
			}
			if(cityIndex == -1 && newCityIndex == -1 ){
				cityIndex = 0;
				reloadMap();
			}else if (newCityIndex != cityIndex) {
				cityIndex = newCityIndex;
				reloadMap();
			}
		}else if(cityIndex == -1){
			exitApp();
		}
	}

}

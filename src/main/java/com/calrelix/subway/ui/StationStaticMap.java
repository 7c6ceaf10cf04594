/*
 * Full-screen static map for a station, which the user can drag. onCreate takes the current city
 * and station from the map callback and starts StaticMapLoader behind a progress dialog. The
 * loader fills mapBitmap and signals StaticMapHandler, which calls showMap on the main thread to
 * show the bitmap unscaled and centred and to record the map and view sizes. Drags then scroll the
 * image within bounds kept by scrollMap. The menu reloads the map or switches to StationGaoDeMap.
 */
package com.calrelix.subway.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.station.Station;

public class StationStaticMap extends Activity implements View.OnTouchListener {
  City city;
  Station station;
  // these fields are used for map scrolling
  private int mapWidth;
  private int mapHeight;
  private int viewWidth;
  private int viewHeight;
  private int lastTouchX;
  private int lastTouchY;
  /**
   * scrollX and scrollY hold the map point at the view centre; they start at the map centre and
   * are kept at least half a view from each edge.
   */
  private int scrollX;
  private int scrollY;

  /**
   * Written by the loader thread and shown by showMap; null until a load has set it.
   */
  Bitmap mapBitmap;
  Handler handler = new StaticMapHandler(this);
  private ImageView mapView;
  private MapHost appState = SubwayApplication.mapCallback;
  private ProgressDialog progressDialog;
  private SharedPreferences prefs = SubwayApplication.getPreferences();
  private SharedPreferences.Editor prefsEditor;

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    menu.add(0, 0, 0, R.string.refresh).setIcon(android.R.drawable.ic_menu_rotate);
    menu.add(0, 1, 1, R.string.static_map_to_google_map).setIcon(
        android.R.drawable.ic_menu_mapmode);
    return super.onCreateOptionsMenu(menu);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Guards against a second recycle, since Back may already have recycled it.
    if (mapBitmap != null && !mapBitmap.isRecycled()) {
      mapBitmap.recycle();
    }
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      // The view is cleared first so it no longer draws the bitmap about to be recycled.
      mapView.setImageBitmap(null);
      // release the bitmap
      if (mapBitmap != null && !mapBitmap.isRecycled()) {
        mapBitmap.recycle();
      }
      finish();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    super.onOptionsItemSelected(item);
    switch (item.getItemId()) {
      case 0:
        loadMap();
        break;
      case 1:
        switchToGaoDeMap();
        break;
    }
    return true;
  }

  @Override
  protected void onStart() {
    super.onStart();
  }

  @Override
  protected void onStop() {
    super.onStop();
  }

  @Override
  public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        lastTouchX = (int) event.getX();
        lastTouchY = (int) event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        int touchX = (int) event.getX();
        int touchY = (int) event.getY();
        int offsetX = lastTouchX - touchX;
        int offsetY = lastTouchY - touchY;
        // Moves of 5 pixels or less on both axes are skipped without moving the reference point,
        // so small moves add up. Example: from (100,100), a move to (97,98) is skipped, and a
        // later move to (93,98) gives an offset of (7,2) and scrolls.
        if (offsetX > 5 || offsetX < -5 || offsetY > 5 || offsetY < -5) {
          // Scrolls only when the bitmap is larger than the view in both directions, but the
          // reference point is still updated.
          if (mapBitmap != null && viewWidth < mapWidth && viewHeight < mapHeight) {
            scrollMap(v, offsetX, offsetY);
          }
          lastTouchX = touchX;
          lastTouchY = touchY;
        }
        break;
    }
    // Consuming ACTION_DOWN is what makes the view receive the MOVE events that follow.
    return true;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    PreferenceManager.setDefaultValues(this, R.xml.preferences, false);
    // get city and station information
    city = appState.getCurrentCity();
    station = appState.getCurrentStation();
    prefsEditor = prefs.edit();
    setContentView(R.layout.static_map);
    getWindow().setBackgroundDrawableResource(R.color.white);
    mapView = (ImageView) findViewById(R.id.view_static_map);
    mapView.setOnTouchListener(this);
    mapView.setScaleType(ImageView.ScaleType.FIT_START);
    loadMap();
    setTitle(station.getPinyin() + ">" + station.getCode());
  }

  /**
   * Clamps each offset so the centre point stays between half a view and the map size minus half a
   * view, then scrolls by the clamped amount. Example: map width 1000, view width 400, scrollX
   * 750, offsetX 100: 750+100+200 is above 1000, so offsetX becomes 1000-200-750 = 50 and scrollX
   * ends at 800.
   */
  private void scrollMap(View view, int offsetX, int offsetY) {
    if ((scrollX + offsetX + viewWidth / 2) > mapWidth) {
      offsetX = mapWidth - viewWidth / 2 - scrollX;
    } else if ((scrollX + offsetX - viewWidth / 2) < 0) {
      offsetX = viewWidth / 2 - scrollX;
    }
    scrollX += offsetX;
    if ((scrollY + offsetY + viewHeight / 2) > mapHeight) {
      offsetY = mapHeight - viewHeight / 2 - scrollY;
    } else if ((scrollY + offsetY - viewHeight / 2) < 0) {
      offsetY = viewHeight / 2 - scrollY;
    }
    scrollY += offsetY;
    view.scrollBy(offsetX, offsetY);
  }

  /**
   * Each call opens a new indeterminate dialog and starts a new loader thread, which dismisses the
   * dialog when it ends.
   */
  private void loadMap() {
    progressDialog = ProgressDialog.show(this, getResources().getString(
        R.string.progress_title_wait), getResources().getString(
        R.string.station_progress_load_map), true);
    new StaticMapLoader(this).start();
  }

  private void switchToGaoDeMap() {
    // save the information whether google map is used.
    prefsEditor.putBoolean(getResources().getString(
        R.string.google_map_switch_key), true);
    prefsEditor.commit();
    Intent intent = new Intent(getBaseContext(), StationGaoDeMap.class);
    startActivity(intent);
    finish();
  }

  final void dismissProgress() {
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
  }

  /**
   * Does nothing if no bitmap was loaded. The view size is read here, after layout, and with the
   * bitmap size it gates and bounds scrolling.
   */
  final void showMap() {
    if (mapBitmap != null) {
      mapWidth = mapBitmap.getWidth();
      mapHeight = mapBitmap.getHeight();
      // initialize scroll values
      scrollX = mapWidth / 2;
      scrollY = mapHeight / 2;
      lastTouchX = 0;
      lastTouchY = 0;
      // clear bitmap in memory
      mapView.setImageBitmap(null);
      // call GC to clean bitmap
      System.gc();
      // load bitmap and set to ImageView
      mapView.setImageBitmap(mapBitmap);
      mapView.setScaleType(ImageView.ScaleType.CENTER);
      viewWidth = mapView.getWidth();
      viewHeight = mapView.getHeight();
    }
  }

  final boolean isSdCardMounted()
  {
	String state = Environment.getExternalStorageState();
	if (state.equals(Environment.MEDIA_MOUNTED)) {
		return true;
	}
	return false;
  }
}

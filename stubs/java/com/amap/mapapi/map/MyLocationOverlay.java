// Stand-in for the AMap map SDK 1.x (com.amap.mapapi): the my-location overlay; here only its compass,
// which follows the device's orientation sensor and turns the map's north arrow.
package com.amap.mapapi.map;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public class MyLocationOverlay implements SensorEventListener {
	private final MapView mapView;
	private final SensorManager sensorManager;

	public MyLocationOverlay(Context context, MapView mapView) {
		this.mapView = mapView;
		this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
	}

	/**
	 * Starts following the orientation sensor; false when the device has none.
	 */
	@SuppressWarnings("deprecation")
	public boolean enableCompass() {
		Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
		if (sensor == null) {
			return false;
		}
		return sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
	}

	public void disableCompass() {
		sensorManager.unregisterListener(this);
		mapView.compassAzimuth = Float.NaN;
		mapView.invalidate();
	}

	public void onSensorChanged(SensorEvent event) {
		mapView.compassAzimuth = event.values[0];
		mapView.invalidate();
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}

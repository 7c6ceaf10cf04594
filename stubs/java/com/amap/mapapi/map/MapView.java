// Stand-in for the AMap map SDK 1.x (com.amap.mapapi): the map view. It has no street data, so it
// draws the 256-pixel tile grid of the Mercator map around its centre at its zoom level, a cross at
// the centre with its coordinates, the compass arrow while the compass is on, and the SDK's zoom buttons.
package com.amap.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ZoomControls;

import com.amap.mapapi.core.GeoPoint;

public class MapView extends FrameLayout {
	static final int MIN_ZOOM = 3;
	static final int MAX_ZOOM = 20;
	private static final int TILE_SIZE = 256;

	GeoPoint center = new GeoPoint(0, 0);
	int zoomLevel = MIN_ZOOM;
	float compassAzimuth = Float.NaN;

	private final MapController controller = new MapController(this);
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private ZoomControls zoomControls;

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public MapController getController() {
		return controller;
	}

	public GeoPoint getMapCenter() {
		return center;
	}

	public void setBuiltInZoomControls(boolean on) {
		if (on && zoomControls == null) {
			zoomControls = new ZoomControls(getContext());
			zoomControls.setOnZoomInClickListener(new OnClickListener() {
				public void onClick(View v) {
					controller.setZoom(zoomLevel + 1);
				}
			});
			zoomControls.setOnZoomOutClickListener(new OnClickListener() {
				public void onClick(View v) {
					controller.setZoom(zoomLevel - 1);
				}
			});
			addView(zoomControls, new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT));
			updateZoomControls();
		} else if (!on && zoomControls != null) {
			removeView(zoomControls);
			zoomControls = null;
		}
	}

	void updateZoomControls() {
		if (zoomControls != null) {
			zoomControls.setIsZoomInEnabled(zoomLevel < MAX_ZOOM);
			zoomControls.setIsZoomOutEnabled(zoomLevel > MIN_ZOOM);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawColor(Color.rgb(0xf2, 0xef, 0xe9));
		double mapSize = (double) TILE_SIZE * (1L << zoomLevel);
		double lon = center.getLongitudeE6() / 1E6;
		double sinLat = Math.sin(Math.max(-85.05, Math.min(85.05, center.getLatitudeE6() / 1E6)) * Math.PI / 180);
		double centerX = (lon + 180) / 360 * mapSize;
		double centerY = (0.5 - Math.log((1 + sinLat) / (1 - sinLat)) / (4 * Math.PI)) * mapSize;
		int w = getWidth();
		int h = getHeight();
		// Tile edges: the first one left of / above the view, then every TILE_SIZE pixels.
		paint.setColor(Color.rgb(0xc8, 0xc4, 0xbc));
		paint.setStrokeWidth(1);
		double left = centerX - w / 2.0;
		double top = centerY - h / 2.0;
		for (double x = -(left % TILE_SIZE); x < w; x += TILE_SIZE) {
			canvas.drawLine((float) x, 0, (float) x, h, paint);
		}
		for (double y = -(top % TILE_SIZE); y < h; y += TILE_SIZE) {
			canvas.drawLine(0, (float) y, w, (float) y, paint);
		}
		paint.setColor(Color.RED);
		paint.setStrokeWidth(3);
		canvas.drawLine(w / 2f - 15, h / 2f, w / 2f + 15, h / 2f, paint);
		canvas.drawLine(w / 2f, h / 2f - 15, w / 2f, h / 2f + 15, paint);
		paint.setColor(Color.BLACK);
		paint.setTextSize(20);
		canvas.drawText(String.format("%.6f, %.6f  z%d", center.getLatitudeE6() / 1E6, lon, zoomLevel),
				10, 30, paint);
		if (!Float.isNaN(compassAzimuth)) {
			// North arrow, turned against the device heading.
			canvas.save();
			canvas.rotate(-compassAzimuth, w - 40, 60);
			paint.setColor(Color.BLUE);
			canvas.drawLine(w - 40, 80, w - 40, 40, paint);
			canvas.drawLine(w - 40, 40, w - 48, 52, paint);
			canvas.drawLine(w - 40, 40, w - 32, 52, paint);
			canvas.restore();
		}
	}
}

/*
 * Loads the current city's map on a background thread. The constructor shows a progress message,
 * asks the host to load the city and starts the thread. run then builds the map through
 * MapRenderer and reports to the host's Handler. A message with what 1 carries the map point and
 * scale in its data bundle, and what 2 means building returned no point.
 */
package com.calrelix.subway;

import android.content.Context;
import android.graphics.PointF;
import android.os.Bundle;
import android.os.Message;

import com.calrelix.china.subway.R;

public class MapLoader implements Runnable {
	public static boolean loaded = false; 
	private MapHost mapHost;
	private Context context;
	
	public MapLoader(Context context) {
		mapHost = SubwayApplication.mapCallback;
		this.context = context;
		// Throws NullPointerException if MapRenderer.mapHost is null; the renderer is pointed at
		// the current host before loading starts.
		if(!MapRenderer.mapHost.equals(SubwayApplication.mapCallback)){
			MapRenderer.mapHost = SubwayApplication.mapCallback;
		}
		// Nothing is shown or started when there is no host or no current city.
		if(null != mapHost && null != mapHost.getCurrentCity()){
			
			mapHost.showProgress(context.getString(R.string.load_map,
					mapHost.getCurrentCity()
					.getName()));
			
			mapHost.loadCurrentCity();
			startLoading();
		}
	}
	
	public void startLoading() {
		Thread mapThread = new Thread(this);
		mapThread.start();
	}

	@Override
	public void run() {
		// Locks this loader object, so two runs on the same instance never build at the same time.
		synchronized (this) {
			PointF point = MapRenderer.buildMap(context);
			Message message = new Message();
			if(point==null){
				message.what=2;
			}else{
				message.what=1;
				Bundle data=message.getData();
				data.putFloat("mappoint_x", point.x);
				data.putFloat("mappoint_y", point.y);
				data.putFloat("mapscale", MapRenderer.getScale());
			}
			mapHost.getHandler().sendMessage(message);
		}
	}
	
}

/*
 * Handles map events for SubwayActivity. Message 1 applies the map message, refreshes overlays,
 * shows the title-bar update on first launch, then applies the location switch. Message 2
 * decreases the buffer scale, and other codes are ignored.
 */
package com.calrelix.subway.ui;

import android.os.Handler;
import android.os.Message;

class SubwayMessageHandler           extends Handler {
	  final SubwayActivity activity; SubwayMessageHandler(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public void handleMessage(Message msg) {
	    switch (msg.what) {
	      case 1: {
	        SubwayActivity.handleMapMessage(activity, msg);
	        activity.refreshOverlays();
	        if (activity.firstLaunch) {
	          activity.showTitleBarUpdate();
	        }
	        activity.onLocationSwitch();
	        break;
	      }
	      case 2: {
	        activity.decreaseBufferScale();
	        break;
	      }
	      default:
	        break;
	    }
	  }
}

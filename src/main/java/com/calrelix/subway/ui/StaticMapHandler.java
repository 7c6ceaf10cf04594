/*
 * Turns result codes sent by StaticMapLoader into UI on the thread that owns the handler: 0 shows
 * the loaded bitmap, and 1 to 5 each show a toast for one failure case. Any other code is ignored.
 */
package com.calrelix.subway.ui;

import android.os.Handler;
import android.os.Message;

import com.calrelix.china.subway.R;
import com.calrelix.subway.util.FileLocator;

class StaticMapHandler extends Handler {
	  final StationStaticMap activity; StaticMapHandler(StationStaticMap activity) { this.activity = activity;}
	  @Override
	public void handleMessage(Message msg) {
	    switch (msg.what) {
	      case 0: {
	        activity.showMap(); // in main thread
	        break;
	      }
	      // Code 1 is sent when a load failed while a network or Wi-Fi connection was reported.
	      case 1:
	        FileLocator.showToast(activity.getResources().getString(
	            R.string.error_message_network));
	        break;
	      case 2:
	        FileLocator.showToast(activity.getResources().getString(R.string.no_static_map));
	        break;
	      case 3:
	        FileLocator.showToast(activity.getResources().getString(R.string.update_no_exist));
	        break;
	      case 4:
	        FileLocator.showToast(activity.getResources().getString(R.string.error_oom));
	        break;
	      case 5:
	        FileLocator.showToast(activity.getResources().getString(R.string.toast_map_no_internet));
	        break;
	    } // end of switch
	  }

}

/*
 * Background thread that loads the station's static map into StationStaticMap.mapBitmap and
 * reports through the activity's handler. Each handled outcome dismisses the progress dialog
 * before sending a code: 0 on success, 2 for runtime errors, 3 for a socket timeout, 4 when memory
 * runs out. Any other exception sends 5 or 1 depending on connectivity.
 */
package com.calrelix.subway.ui;

import com.calrelix.china.subway.R;
import com.calrelix.subway.util.FileLocator;

import java.net.SocketTimeoutException;

class StaticMapLoader extends Thread {
	  final StationStaticMap activity; StaticMapLoader(StationStaticMap activity) { this.activity = activity;}
	  @Override
	public void run() {
	    try {
	      // A missing card only shows a toast; the load is attempted either way.
	      if (!activity.isSdCardMounted())
	      {
	    	  FileLocator.showToast(activity.getString(R.string.error_message_no_sdcard));
	      }
	      activity.mapBitmap = FileLocator.loadStaticMap(activity.city, activity.station.getChineseName());
	      activity.dismissProgress();
	      activity.handler.sendEmptyMessage(0);
	    } catch (RuntimeException e) {
	      activity.dismissProgress();
	      activity.handler.sendEmptyMessage(2);
	    } catch (SocketTimeoutException e) {
	      activity.dismissProgress();
	      activity.handler.sendEmptyMessage(3);
	    } catch (OutOfMemoryError e) {
	      activity.dismissProgress();
	      activity.handler.sendEmptyMessage(4);
	    } catch (Exception e) {
	      activity.dismissProgress();
	      // Code 5 is chosen only when neither a network nor a Wi-Fi connection is reported.
	      if (!(FileLocator.isNetworkAvailable(activity) || FileLocator
	          .isWifiConnected(activity))) {
	        activity.handler.sendEmptyMessage(5);
	      } else {
	        activity.handler.sendEmptyMessage(1);
	      }
	    }
	  }
}

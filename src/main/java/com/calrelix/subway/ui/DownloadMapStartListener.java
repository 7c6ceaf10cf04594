/*
 * Dialog button listener that starts DownloadMapService for SubwayActivity's current city, passed
 * as the cityIndex extra; every button does this, since which is ignored.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;
import android.content.Intent;

import com.calrelix.subway.download.DownloadMapService;

class DownloadMapStartListener             implements DialogInterface.OnClickListener {
	  final SubwayActivity activity; DownloadMapStartListener(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    // start download
	    Intent intent = new Intent(activity, DownloadMapService.class);
	    intent.putExtra("cityIndex", activity.cityIndex); // current city index
	    activity.startService(intent);
	  }
}

/*
 * Dialog button listener that stops the service started with DesActivity's serviceIntent, then
 * sets finishOnResume and finishes the activity, whichever button was pressed.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;

class StopServiceClickListener   implements DialogInterface.OnClickListener {
	  final DesActivity activity; StopServiceClickListener(DesActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    activity.stopService(activity.serviceIntent);
		activity.finishOnResume = true;
		activity.finish();
	  }
}

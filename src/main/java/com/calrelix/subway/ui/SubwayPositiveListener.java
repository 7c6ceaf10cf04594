/*
 * Dialog button listener that always calls SubwayActivity.exitApp, unlike
 * ConditionalDialogListener, which does so only when its exit flag is set.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;

class SubwayPositiveListener         implements DialogInterface.OnClickListener {
	  final SubwayActivity activity; SubwayPositiveListener(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    activity.exitApp();
	  }
}

/*
 * Dialog button listener for SubwayActivity whose action is fixed when it is built: a click exits
 * the app only if exit was true.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;

class ConditionalDialogListener



      implements DialogInterface.OnClickListener {
	  final SubwayActivity activity;
	  private final boolean exit;

	  ConditionalDialogListener(SubwayActivity activity, boolean exit) {
	    this.activity = activity;
	    this.exit = exit;
	  }

	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    if (exit) {
	      activity.exitApp();
	    }
	  }

}

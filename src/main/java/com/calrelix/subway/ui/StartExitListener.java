/*
 * Dialog button listener that finishes StartActivity whichever button is pressed, since the button
 * index is ignored.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;

class StartExitListener  implements DialogInterface.OnClickListener {
	  final StartActivity activity; StartExitListener(StartActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    activity.finish();
	  }
}

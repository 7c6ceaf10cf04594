/*
 * Dialog button listener that sets DesActivity's finishOnResume flag and then finishes the
 * activity, whichever button was pressed.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;

class ExitClickListener implements DialogInterface.OnClickListener {
	  final DesActivity activity; ExitClickListener(DesActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
		activity.finishOnResume = true;
		activity.finish();
	  }

}

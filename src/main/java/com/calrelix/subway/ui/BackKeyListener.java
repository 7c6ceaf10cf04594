/*
 * Dialog key listener that finishes the owning DesActivity when the Back key reaches the dialog.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;
import android.view.KeyEvent;

class BackKeyListener implements DialogInterface.OnKeyListener {
	  final DesActivity activity; BackKeyListener(DesActivity activity) { this.activity = activity;}
	  @Override
	  public boolean onKey(DialogInterface dialog, int keyCode,
	      KeyEvent event) {
	    if (keyCode == KeyEvent.KEYCODE_BACK) {
	      activity.finish();
	    }
	    // Returning false leaves the key unconsumed, so the dialog still handles Back in its usual
	    // way.
	    return false;
	  }
}

/*
 * Dialog button listener that performs no action on click, whichever button is pressed.
 */
package com.calrelix.subway.ui;

import android.content.DialogInterface;

class SubwayNoopListener      implements DialogInterface.OnClickListener {
	  final SubwayActivity activity; SubwayNoopListener(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(DialogInterface dialog, int which) {
	    // do nothing
	  }
}

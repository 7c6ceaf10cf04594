/*
 * Forwards every click on its view to the activity's station search, with no other checks.
 */
package com.calrelix.subway.ui;

import android.view.View;

class SearchButtonListener         implements View.OnClickListener {
	  final SubwayActivity activity; SearchButtonListener(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(View v) {
	    activity.searchStation();
	  }
}

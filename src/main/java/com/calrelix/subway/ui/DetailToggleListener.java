/*
 * Toggles the path-details view of PathInfoDetailsActivity: each click gives the button the
 * background, label and right-hand icon of the other state, inverts showStations and rebuilds the
 * transfer list.
 */
package com.calrelix.subway.ui;

import android.view.View;

import com.calrelix.china.subway.R;

class DetailToggleListener implements View.OnClickListener {
	  final PathInfoDetailsActivity activity; DetailToggleListener(PathInfoDetailsActivity activity) { this.activity = activity;}
	  @Override
	  public void onClick(View v) {
	    // The button is styled for the state being entered, so while stations are hidden a click
	    // turns it into the close control.
	    if (!activity.showStations) {
	      activity.showAllPathButton
	          .setBackgroundResource(R.drawable.bg_close_detail);
	      activity.showAllPathButton.setText(R.string.close_path_detail);
	      activity.showAllPathButton.setCompoundDrawables(null, null, activity.upIcon,
				null);
	    } else {
	      activity.showAllPathButton
	          .setBackgroundResource(R.drawable.bg_open_detail);
	      activity.showAllPathButton.setText(R.string.open_path_detail);
	      activity.showAllPathButton.setCompoundDrawables(null, null, activity.downIcon,
				null);
	    }
	    // Flipped before buildTransferList so the rebuilt list sees the new state.
	    activity.showStations = !activity.showStations;
	    activity.buildTransferList();
	  }
}

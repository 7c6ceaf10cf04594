/*
 * Runs the activity's station search when the keyboard's search action fires; other editor actions
 * pass through unhandled.
 */
package com.calrelix.subway.ui;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class SearchEditorActionListener         implements TextView.OnEditorActionListener {
	  final SubwayActivity activity; SearchEditorActionListener(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	    // The keyboard's search action searches for the typed station label.
	    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
	      activity.searchStation();
	      return true;
	    }
	    // False lets the text view apply its default handling to every other action.
	    return false;
	  }
}

package com.calrelix.subway.ui;

import android.view.KeyEvent;
import android.view.View;

class SearchKeyListener         implements View.OnKeyListener {
	  final SubwayActivity activity; SearchKeyListener(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public boolean onKey(View v, int keyCode, KeyEvent event) {
	    // Enter searches for the typed station label once, when the key goes up.
	    if (keyCode == KeyEvent.KEYCODE_ENTER) {
	      if (event.getAction() == KeyEvent.ACTION_UP) {
	        activity.searchStation();
	      }
	      // Both Enter down and up are consumed, so the down event neither searches nor reaches
	      // the field.
	      return true;
	    }
	    return false;
	  }
}

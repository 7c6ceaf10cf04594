/*
 * Treats a tap on item N of SubwayActivity's menu list as choosing options menu item N, then sends
 * message 0 to menuHandler. Taps are ignored until optionsMenu exists.
 */
package com.calrelix.subway.ui;

import android.view.View;
import android.widget.AdapterView;

class SubwayItemClickListener      implements AdapterView.OnItemClickListener {
	  final SubwayActivity activity; SubwayItemClickListener(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public void onItemClick(AdapterView<?> parent, View view, int position,
	      long id) {
	    if (activity.optionsMenu != null) {
	      activity.onOptionsItemSelected(activity.optionsMenu.getItem(position));
	      activity.menuHandler.sendEmptyMessage(0);
	    }
	  }
}

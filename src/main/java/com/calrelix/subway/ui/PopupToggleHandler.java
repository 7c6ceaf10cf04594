/*
 * Any message toggles SubwayActivity's menuTabs popup: it is dismissed if showing, otherwise shown
 * at the bottom of the window's decor view; nothing happens while menuTabs is null.
 */
package com.calrelix.subway.ui;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;

class PopupToggleHandler extends Handler {
	  final SubwayActivity activity; PopupToggleHandler(SubwayActivity activity) { this.activity = activity;}
	  @Override
	  public void handleMessage(Message msg) {
	    super.handleMessage(msg);
	    if (activity.menuTabs != null) {
	      if (activity.menuTabs.isShowing()) {
	        activity.menuTabs.dismiss();
	      } else {
	        activity.menuTabs.showAtLocation(activity.getWindow().getDecorView(),
	            Gravity.BOTTOM, 0, 0);
	      }
	    }
	  }
}

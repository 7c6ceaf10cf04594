package com.calrelix.subway.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.calrelix.subway.city.City;

class ChooseCityHandler extends Handler {
	  final ChooseCityActivity activity; ChooseCityHandler(ChooseCityActivity activity) { this.activity = activity;}
	  @Override
	  public void handleMessage(Message msg) {
	    City city = activity.cityAdapter.getItem(msg.what);
	    int index = msg.what;
	    // Only cities with a nonzero version that are not visible finish the picker; a tap on a
	    // city that is not installed (version 0) queues its download, other taps are ignored.
	    // The adapter position is returned as "cityIndex".
	    if (city.getVersion() != 0 && !city.isVisible()) {
	      Intent intent = new Intent();
	      intent.putExtra("cityIndex", msg.what);
	      activity.setResult(Activity.RESULT_OK, intent);
	      activity.finish();
	    } else if (city.getVersion() == 0) {
	      activity.queueDownload(index, city);
	    }
	  }
}

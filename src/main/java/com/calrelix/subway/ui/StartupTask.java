package com.calrelix.subway.ui;

import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.util.FileLocator;

import java.io.File;
import java.io.IOException;
import java.util.zip.ZipException;

class StartupTask   implements Runnable {
	  final StartActivity activity; StartupTask(StartActivity activity) { this.activity = activity;}
	  @Override
	  public void run() {
	    // The one-time extract runs only while this flag is unset or true; the flag is cleared
	    // once the unzip succeeds, so a failed extract is retried on the next start.
	    if (activity.prefs.getBoolean("isFirstOn20121219", true)) {
	      // extract data zip if it is necessary
	      FileLocator.createDirectory("/sdcard/subway");
	      FileLocator.prepareStorage();
	      try {
	    	FileLocator.unzip(new File("/sdcard/data.zip"), "/sdcard");
	    	activity.prefs.edit().putBoolean("isFirstOn20121219", false).commit();
	      } catch (ZipException e) {
	        e.printStackTrace();
	      } catch (IOException e) {
	        e.printStackTrace();
	      }
	    }
	    // Runs on a worker thread; the UI change is posted back through the activity handler.
	    SubwayApplication.loadCities();
	    activity.handler.post(new OpenStatementRunnable(this));
	  }
}

/*
 * Runs ChooseCityActivity's download queue one task at a time: message 1 reports a finished task
 * whose id is in arg1, and message 2 starts the task at the head of the queue.
 */
package com.calrelix.subway.ui;

import android.os.Handler;
import android.os.Message;

import com.calrelix.subway.download.DownloadBean;

class DownloadQueueHandler extends Handler {
	  final ChooseCityActivity activity; DownloadQueueHandler(ChooseCityActivity activity) { this.activity = activity;}
	  @Override
	  public void handleMessage(Message msg) {

	    switch (msg.what) {
	      case 1:
	        DownloadBean bean = activity.findTaskById(msg.arg1);
	        activity.unzipCityData(bean);
	        activity.downloadTasks.remove(bean);
	        // While tasks remain, message 2 starts the next one; the progress dialog is dismissed
	        // only once the queue is empty.
	        if (activity.downloadTasks.size() > 0) {
	          this
	              .sendEmptyMessage(2);
	        } else {
	          activity.dismissProgress();
	        }
	        break;
	      case 2:
	        activity.downloader.download(activity.downloadTasks.get(0));
	        break;
	    } // end of switch
	  }
}

/*
 * Copies the counts from MapDownloadTask's progress updates into DownloadMapService's progress,
 * maxSize and notificationId fields, where ProgressThread reads them.
 */
package com.calrelix.subway.download;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

class ProgressHandler extends Handler {
	final MapDownloadTask task;

	ProgressHandler(MapDownloadTask task) {
		this.task = task;
	}

	@Override
	public void handleMessage(Message msg) {
		Bundle data = msg.getData();
		task.service.progress = data.getInt("progress");
		task.service.maxSize = data.getInt("maxSize");
		task.service.notificationId = data.getInt("notification_id");
	}

}

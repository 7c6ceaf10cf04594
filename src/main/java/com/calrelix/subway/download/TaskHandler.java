/*
 * Handles DownloadTask's messages on the handler's thread, updating the bean's state and percent,
 * removing the task from the service and calling the listener.
 */
package com.calrelix.subway.download;

import android.os.Handler;
import android.os.Message;

class TaskHandler extends Handler {
	final DownloadTask task;

	TaskHandler(DownloadTask task) {
		this.task = task;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
			case 0:
				task.bean.state = 0;
				if(task.listener != null)
					task.listener.onStart();
				break;
			// stopTask sets state 1 and removes the entry; the transfer has already reached end of
			// stream.
			case 1:
				task.service.stopTask(task.bean.id);
				if(task.listener != null)
					task.listener.onFinish();
				break;
			// A stopped download only gets state 2 and removal; the listener is not called.
			case 2:
				task.bean.state = 2;
				task.service.removeTaskLocked(task.bean.id);
				break;
			case 3:
				task.bean.percent = msg.arg1;
				if(task.listener != null)
					task.listener.onProgress(task.bean.id, msg.arg1);
				break;
			case 4:
				String error = msg.obj.toString();
				task.bean.state = 4;
				task.service.removeTask(task.bean.id);
				if(task.listener != null)
					task.listener.onError(task.bean.id, error);
				break;
		}
	
	}

}

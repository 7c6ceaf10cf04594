/*
 * Keeps the app's data download tasks keyed by bean id and runs them one at a time on a single
 * background thread. Clients reach it through DataDownloadBinder and start tasks with startTask.
 * TaskHandler removes a task through stopTask, removeTask or removeTaskLocked when it finishes,
 * stops or fails.
 */
package com.calrelix.subway.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DataDownloadService extends Service {
	private final DataDownloadBinder binder = new DataDownloadBinder(this);
	/**
	 * One worker thread, so queued tasks run in submission order and each waits until the one
	 * before returns.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Keyed by DownloadBean.id; a duplicate id replaces the map entry, though both tasks are still
	 * queued on the executor.
	 */
	private Map<Integer, DownloadTask> downloadTasks = new HashMap<Integer, DownloadTask>();
	static DataDownloadService sInstance = new DataDownloadService();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	// Makes attachBaseContext reachable from DataDownloadBinder in this package
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}

	/**
	 * Returns the live map; DownloadServiceClient.disconnect reads its size to decide whether to
	 * stop the service.
	 */
	public Map<Integer, DownloadTask> getDownloadTasks() {
		return downloadTasks;
	}

	public synchronized void stopTask(int taskID) {
		synchronized (downloadTasks) {
			if (downloadTasks != null && downloadTasks.size() > 0) {
				DownloadTask task = downloadTasks.get(taskID);
				if (task != null) {
					// state 1 ends the read loop of a running download
					task.getBean().state = 1;
					downloadTasks.remove(taskID);
				}
			}
		}
	}

	public synchronized void startTask(DownloadTask task) {
		synchronized (downloadTasks) {
			downloadTasks.put(task.bean.id, task);
			executor.execute(task);
		}
	}
	
	public synchronized void removeTask(int taskID) {
		if (downloadTasks != null && downloadTasks.size() > 0) {
			DownloadTask task = downloadTasks.get(taskID);
			if (task != null)
				downloadTasks.remove(taskID);
		}
	}
	public synchronized void removeTaskLocked(int taskID){
		synchronized(downloadTasks){
			if (downloadTasks != null && downloadTasks.size() > 0) {
				DownloadTask task = downloadTasks.get(taskID);
				if (task != null)
					downloadTasks.remove(taskID);
			}
		}
	}

}

/*
 * Wraps binding to DataDownloadService for a Context. connect binds, download queues a task once
 * the binder has delivered the service, and disconnect unbinds and stops the service if no tasks
 * remain.
 */
package com.calrelix.subway.download;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;

public class DownloadServiceClient {
	private ServiceConnection connection = new DownloadConnection(this);
	private Context context;
	/**
	 * Set only by DownloadConnection.onServiceConnected, so download needs a completed connection
	 * first.
	 */
	DataDownloadService service;
	private DownloadListener listener;
	public DownloadServiceClient(Context context){
		this.context = context;
	}
	
	private void bindService() {  
        Intent intent = new Intent(context, DataDownloadService.class);  
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);  
    } 
	private void unbindService(){
		context.unbindService(connection);
	}
	public void connect(){
		bindService();
	}
	public void download(DownloadBean bean){
		
		// The listener is captured here, so setListener must be called before download for the
		// task to get callbacks.
		DownloadTask task = new DownloadTask(service, bean, listener);
		service.startTask(task);
	}
	public void setListener(DownloadListener listener){
		this.listener = listener;
	}
	public void disconnect(){
		unbindService();
		// Stops the data service when no tasks remain.
		if(service != null && service.getDownloadTasks() != null && service.getDownloadTasks().size()<=0){
			Intent intent = new Intent(context, DataDownloadService.class);  
	        context.stopService(intent); 
		}
	}
}

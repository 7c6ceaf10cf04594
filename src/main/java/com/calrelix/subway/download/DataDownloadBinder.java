/*
 * Local binder handed to clients of DataDownloadService; getService returns the shared static
 * instance, giving it the bound service as base context when it has none.
 */
package com.calrelix.subway.download;

import android.os.Binder;

public class DataDownloadBinder extends Binder {
	final DataDownloadService service;

	public DataDownloadBinder(DataDownloadService service) {
		this.service = service;
	}

	public DataDownloadService getService() {
		if (DataDownloadService.sInstance.getBaseContext() == null) {
			DataDownloadService.sInstance.attachBaseContext(service);
		}
		return DataDownloadService.sInstance;
	}
	
}

/*
 * Receives the bind result for ThemeApkDownLoadService on behalf of an ApkDownloadUtil. On connect
 * it unwraps the service from the ApkBinder into the owner's downloadService field, then calls the
 * owner's connection listener if one is set. A disconnect is only logged, and downloadService
 * keeps its old reference.
 */
package com.calrelix.util;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.util.Log;

import com.calrelix.theme.ThemeApkDownLoadService.ApkBinder;

/**
 * ServiceConnection
 * 
 */
class DownloadServiceConnection implements ServiceConnection {

	final ApkDownloadUtil owner;

	DownloadServiceConnection(ApkDownloadUtil owner) {
		this.owner = owner;
	}

	@Override
	public void onServiceConnected(ComponentName name, IBinder service) {
		Log.e(ApkDownloadUtil.TAG, "onServiceConnected -------------- ");
		// cast the IBinder and get the ThemeApkDownLoadService instance
		ApkBinder binder = (ApkBinder) service;
		owner.downloadService = binder.getService();
		if (owner.connectedListener != null) {
			owner.connectedListener.onSerivceConnected();	// notify the listener
		}
	}

	@Override
	public void onServiceDisconnected(ComponentName name) {
		Log.e(ApkDownloadUtil.TAG, "onServiceDisconnected -------------- ");
	}

}

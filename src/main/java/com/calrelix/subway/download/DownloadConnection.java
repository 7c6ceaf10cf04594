/*
 * Receives the bind result for DownloadServiceClient and stores the service obtained from
 * DataDownloadBinder in the client's service field.
 */
package com.calrelix.subway.download;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

class DownloadConnection implements ServiceConnection {
	final DownloadServiceClient client;
	DownloadConnection(DownloadServiceClient client) {
		this.client = client;
	}
	@Override
    public void onServiceConnected(ComponentName cn, IBinder service) {
        // The cast holds only for a binder from the same process.
        client.service = ((DataDownloadBinder)service).getService();  
    } 
	@Override 
    public void onServiceDisconnected(ComponentName cn) {
    }
}

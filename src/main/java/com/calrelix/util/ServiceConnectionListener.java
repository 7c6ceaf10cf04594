/*
 * Callback run once ThemeApkDownLoadService has been bound.
 */
package com.calrelix.util;

public interface ServiceConnectionListener {
	
	void onSerivceConnected();

}

package com.calrelix.theme;

/**
 * Callbacks for the stages of one APK download; progress is reported as process out of total.
 */
public interface ApkDownloadListener {

	public void onCancelRequest();
	
	public void onDownFailed(int result, String errorMsg);
	
	public void onDownFinished(int result);
	
	public void onDownProcessed(int process , int total);

	public void onDownBegin();
	
}

package com.calrelix.theme;

/**
 * Callbacks for the stages of one APK download; each names its job by id, progress in percent.
 */
public interface ApkDownloadListener {

	public void onCancelRequest();
	
	public void onDownFailed(int id, String errorMsg);
	
	public void onDownFinished(int id);
	
	public void onDownProcessed(int id , int percent);

	public void onDownBegin();
	
}

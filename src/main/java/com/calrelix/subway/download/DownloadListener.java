/*
 * Callbacks TaskHandler invokes as a DownloadTask starts, progresses, fails or finishes.
 */
package com.calrelix.subway.download;

public interface DownloadListener {
	public  void onStart();
	public void onProgress(int id, int percent);
	public void onError(int id, String error);
	public void onFinish();
}

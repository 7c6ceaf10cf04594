/*
 * Downloads one DownloadBean's URL to its local path on the service's executor thread and reports
 * back through TaskHandler messages. run prepares the target file, then download streams the body
 * in 4096-byte reads. It posts progress about once a second and ends with a finish, stop or error
 * message. Another thread stops a download by setting bean.state to 1, which the read loop checks
 * between reads.
 */
package com.calrelix.subway.download;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Process;

import com.calrelix.china.subway.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadTask implements Runnable {
	DataDownloadService service;
	private Object lock = new Object();
	/**
	 * Built on the looper of the thread that creates the task, so state changes and listener calls
	 * run on that thread.
	 */
	private Handler handler = new TaskHandler(this);
	DownloadBean bean;
	DownloadListener listener;

	public DownloadTask(DataDownloadService service, DownloadBean bean, DownloadListener listener) {
		this.service = service;
		this.bean = bean;
		this.listener = listener;
	}

	/**
	 * Message codes: 0 start, 1 finished, 2 stopped, 3 progress, 4 error; TaskHandler maps each to
	 * a state change and listener call.
	 */
	private void sendProgress(int percent) {
		Message message = new Message();
		message.what = 3;
		message.arg1 = percent;
		handler.sendMessage(message);
	}

	private void sendError(String error) {
		Message message = new Message();
		message.what = 4;
		message.obj = error;
		handler.sendMessage(message);
	}

	private synchronized void download() {
		FileOutputStream out = null;
		int bytesRead;
		long offset = 0;
		// State 3 marks the transfer as active until a stop, finish or error changes it.
		bean.state = 3;
		InputStream inputStream = null;
		try {
			URL url = new URL(bean.dataUrl);
			HttpURLConnection httpConn = (HttpURLConnection) url.openConnection();
			httpConn.setConnectTimeout(15000);
			httpConn.setReadTimeout(15000);
			httpConn.connect();
			httpConn.getResponseCode();
			inputStream = httpConn.getInputStream();
			String filePath = bean.localPath;
			File f = new File(filePath);
			if (!f.exists()) {
				f.createNewFile();
			}
			out = new FileOutputStream(f);
			long contentLength = httpConn.getContentLength();
			long lastTime = System.currentTimeMillis();
			int current = 0;
			// state 1 is set by DataDownloadService.stopTask
			while (bean.state != 1) {
				byte[] buffer = new byte[4096];
				try {
					bytesRead = inputStream.read(buffer);
					if (bytesRead != -1) {
						offset += bytesRead;
					} else {
						// End of stream: the whole file has arrived.
						break;
					}
				} catch (Exception e) {
					sendError(service.getString(R.string.download_failed_net));
					return;
				}
				if (System.currentTimeMillis() - lastTime > 1000) {
					// Example: 2048 of 4096 bytes gives 2048 * 100 / 4096 = 50 percent.
					current = (int) ((offset * 100) / contentLength);
					sendProgress(current);
					lastTime = System.currentTimeMillis();
				} else if (offset >= contentLength) {
					sendProgress((int) ((offset * 100) / contentLength));
				}
				// Written after the progress check; a read of -1 never gets here because the loop
				// breaks first.
				out.write(buffer, 0, bytesRead);
			}
			// Finished at end of stream; a task stopped (state 1) is only removed.
			handler.sendEmptyMessage(bean.state == 1 ? 2 : 1);
			inputStream.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure opening the connection or file, or writing, becomes an error message
			// that TaskHandler turns into state 4 and removal.
			sendError(service.getString(R.string.download_failed_net));
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (IOException ignored) {
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException closeError) {
				closeError.printStackTrace();
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (IOException e) {	
			}
		}
	}

	private synchronized boolean prepareTargetFile() {
		boolean prepared = false;
		// Posts the start message before any checks, so onStart fires even if preparation fails.
		handler.sendEmptyMessage(0);
		try {
			String sdcardState = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(sdcardState)) {
				String filePath = bean.localPath;
				File f = new File(filePath);
				File parentFile = f.getParentFile();
				if (!parentFile.isDirectory()) {
					parentFile.mkdirs();
				}
				// An existing file is deleted so download writes a fresh copy.
				if (f.exists()) {
					f.delete();
				}
				prepared = true;
			} else {
				sendError(service.getString(R.string.download_failed_no_sdcard));
			}
		} catch (Exception e) {
			sendError(service.getString(R.string.download_failed_no_sdcard));
		}
		return prepared;
	}

	public DownloadBean getBean() {
		return bean;
	}

	@Override
	public void run() {
		Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
		synchronized (lock) {
			if (bean.state == -1) {
				if(prepareTargetFile())
					download();
			}
		}
	}
}

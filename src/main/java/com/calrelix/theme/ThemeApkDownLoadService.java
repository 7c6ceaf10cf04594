package com.calrelix.theme;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Process;

import com.calrelix.util.PackageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads theme and recommended APKs, one after another, and starts the installer for each
 * finished file. Clients bind to it and reach it through ApkBinder.
 */
public class ThemeApkDownLoadService extends Service {

	private static final String ROOT_DIRECTORY = "/sdcard/Calrelix/";

	private final ApkBinder binder = new ApkBinder();
	/**
	 * One worker thread, so queued jobs download one after another; a queued job keeps state -1.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	/**
	 * Keyed by ApkDownloadBean id; a job stays here until it finishes, fails or is cancelled.
	 */
	private Map<Integer, DownLoadThread> runingJobs = new HashMap<Integer, DownLoadThread>();

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	public Map<Integer, DownLoadThread> getRuningJobs() {
		return runingJobs;
	}

	/**
	 * The job is registered before it is queued, so a cancel finds it even while it waits.
	 */
	public synchronized void handleThreadRequest(DownLoadThread thread) {
		synchronized (runingJobs) {
			runingJobs.put(thread.bean.getId(), thread);
			executor.execute(thread);
		}
	}

	/**
	 * state 1 ends the read loop of a running job, and a queued job never starts.
	 */
	public synchronized void handleThreadCancled(int id) {
		synchronized (runingJobs) {
			// Removing it first makes the job's own removeJob return false, which is how run sees
			// a cancel after its loop.
			DownLoadThread thread = runingJobs.remove(id);
			if (thread != null) {
				thread.bean.setState(1);
				thread.handler.sendEmptyMessage(DownLoadThread.MESSAGE_CANCLE);
			}
		}
	}

	/**
	 * False when the job is gone already, i.e. it was cancelled.
	 */
	synchronized boolean removeJob(int id) {
		synchronized (runingJobs) {
			return runingJobs.remove(id) != null;
		}
	}

	public class ApkBinder extends Binder {
		public ThemeApkDownLoadService getService() {
			return ThemeApkDownLoadService.this;
		}
	}

	/**
	 * One APK job. state: -1 new, 0 started, 1 cancel requested, 2 finished, 3 downloading,
	 * 4 failed.
	 */
	public static class ApkDownloadBean {
		private String apkUrl;
		private String packageName;
		private String name;
		/**
		 * volatile because state and percent are written and read on different threads.
		 */
		private volatile int state = -1;
		private volatile int percent = 0;
		private int id;

		public String getApkUrl() {
			return apkUrl;
		}

		public void setApkUrl(String apkUrl) {
			this.apkUrl = apkUrl;
		}

		public String getPackageName() {
			return packageName;
		}

		public void setPackageName(String packageName) {
			this.packageName = packageName;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public int getState() {
			return state;
		}

		public void setState(int state) {
			this.state = state;
		}

		public int getPercent() {
			return percent;
		}

		public int getId() {
			return id;
		}

		public void setId(int id) {
			this.id = id;
		}
	}

	/**
	 * Runs on the service's worker thread; its callbacks reach the listener on the thread that
	 * built it, through its handler.
	 */
	public static class DownLoadThread extends Thread {
		static final int MESSAGE_BEGIN = 0;
		static final int MESSAGE_FINISH = 1;
		static final int MESSAGE_CANCLE = 2;
		static final int MESSAGE_PROGRESS = 3;
		static final int MESSAGE_FAILED = 4;

		final ThemeApkDownLoadService service;
		final ApkDownloadBean bean;
		ApkDownloadListener listener;
		/**
		 * Built with the no-argument constructor, so it binds to the looper of the thread that
		 * creates the DownLoadThread; that thread must have one.
		 */
		final Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.what == MESSAGE_FINISH) {
					// The installer starts even when no listener is set.
					PackageUtil.installApk(service, (File) msg.obj);
				}
				if (listener == null) {
					return;
				}
				switch (msg.what) {
				case MESSAGE_BEGIN:
					listener.onDownBegin();
					break;
				case MESSAGE_PROGRESS:
					listener.onDownProcessed(bean.getId(), msg.arg1);
					break;
				case MESSAGE_FINISH:
					listener.onDownFinished(bean.getId());
					break;
				case MESSAGE_CANCLE:
					listener.onCancelRequest();
					break;
				case MESSAGE_FAILED:
					listener.onDownFailed(bean.getId(), (String) msg.obj);
					break;
				}
			}
		};

		public DownLoadThread(ThemeApkDownLoadService service, ApkDownloadBean bean,
				ApkDownloadListener listener) {
			this.service = service;
			this.bean = bean;
			this.listener = listener;
		}

		public ApkDownloadBean getDownloadBean() {
			return bean;
		}

		public void setListener(ApkDownloadListener listener) {
			this.listener = listener;
		}

		private void sendFailed(int resId) {
			// The failed state is set and the job removed before the listener hears of it.
			bean.setState(4);
			service.removeJob(bean.getId());
			handler.obtainMessage(MESSAGE_FAILED, service.getString(resId)).sendToTarget();
		}

		@Override
		public void run() {
			Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
			// Only a fresh job runs; a job cancelled while queued has state 1.
			if (bean.getState() != -1) {
				return;
			}
			bean.setState(0);
			handler.sendEmptyMessage(MESSAGE_BEGIN);
			if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				sendFailed(R.string.download_failed_no_sdcard);
				return;
			}
			File file = new File(ROOT_DIRECTORY + service.getPackageName() + "/" + bean.getName()
					+ ".apk");
			file.getParentFile().mkdirs();
			InputStream in = null;
			FileOutputStream out = null;
			try {
				HttpURLConnection con = (HttpURLConnection) new URL(bean.getApkUrl()).openConnection();
				con.setConnectTimeout(15000);
				con.setReadTimeout(15000);
				if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
					throw new IOException("HTTP " + con.getResponseCode());
				}
				// -1 when the server sends no length; progress then stays at 0%.
				long length = con.getContentLength();
				in = con.getInputStream();
				out = new FileOutputStream(file);
				bean.setState(3);
				byte[] buffer = new byte[4096];
				long done = 0;
				int read;
				while (bean.getState() != 1 && (read = in.read(buffer)) != -1) {
					out.write(buffer, 0, read);
					done += read;
					// Example: 2500000 of 10000000 bytes gives 25; long math keeps done * 100 from
					// overflowing an int.
					int percent = length > 0 ? (int) (done * 100 / length) : 0;
					// A message is posted only when the whole percent changes, so at most about
					// 100 per download.
					if (percent != bean.percent) {
						bean.percent = percent;
						handler.obtainMessage(MESSAGE_PROGRESS, percent, 0).sendToTarget();
					}
				}
				out.close();
				// Either sign means a cancel: state 1, or the job already removed by
				// handleThreadCancled after the loop ended.
				if (bean.getState() == 1 || !service.removeJob(bean.getId())) {
					// Cancelled: handleThreadCancled already removed the job and told the listener.
					file.delete();
					return;
				}
				bean.setState(2);
				handler.obtainMessage(MESSAGE_FINISH, file).sendToTarget();
			} catch (IOException e) {
				file.delete();
				// A read that fails after a cancel reports nothing more; the cancel was already
				// announced.
				if (bean.getState() != 1) {
					sendFailed(R.string.download_failed_net);
				}
			} finally {
				try {
					if (in != null) {
						in.close();
					}
					if (out != null) {
						out.close();
					}
				} catch (IOException ignored) {
				}
			}
		}
	}
}

/*
 * Downloads map data for every station of the current city in the background and shows progress in
 * a custom notification. Each start or bind request is screened in onBind for storage, a finished
 * run or a run in progress. Otherwise onBind builds the notification, launches MapDownloadTask and
 * starts a ProgressThread. MapDownloadTask reports counts through ProgressHandler into progress
 * and maxSize, which ProgressThread polls to redraw the notification. onPostExecute and onDestroy
 * end the run.
 */
package com.calrelix.subway.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.IBinder;
import android.os.StatFs;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calrelix.china.subway.R;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.route.CityBinding;
import com.calrelix.subway.city.City;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.subway.util.Logger;
import com.calrelix.subway.station.Station;
import com.calrelix.subway.ui.DesActivity;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class DownloadMapService extends Service {
	private Intent mapIntent;
	private PendingIntent pendingIntent;
	int notificationId;
	NotificationManager notificationManager;
	Notification notification;
	RemoteViews notificationView;
	/**
	 * Stations done and total stations; the shown percent is progress * 100 / maxSize, so 3 of 12
	 * gives 25.
	 */
	int progress, maxSize;
	private MapHost manager = SubwayApplication.mapCallback;
	private List<City> cities = SubwayApplication.getCities();
	City city;
	private List<Station> stations;
	String language;
	ProgressThread progressThread;
	private MapDownloadTask downloadTask;
	private int cityIndex;
	/**
	 * Set by MapDownloadTask on success, so a later request only shows the completed toast and
	 * stops the service.
	 */
	boolean finished;
	private SharedPreferences prefs = SubwayApplication.getPreferences();
	private long freeSpaceMb;

	/**
	 * Reads stations and city from the MapHost, so maxSize becomes the station count at this
	 * moment; the notification opens DesActivity carrying the original intent.
	 */
	private void initNotification(int notificationID, Intent intent) {
		Locale locale = Locale.getDefault();
		language = locale.getLanguage();
		notificationId = notificationID;
		stations = manager.getStations();
		city = manager.getCurrentCity();
		maxSize = stations.size();
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		mapIntent = new Intent(getBaseContext(), DesActivity.class);
		mapIntent.putExtra("serviceIntent", intent);
		pendingIntent = PendingIntent.getActivity(getBaseContext(), 0, mapIntent, 1);
		// A Chinese locale shows the city name and any other locale shows its symbol; every toast
		// and notification text here uses the same rule.
		String name = "zh".equals(language) ? city.getName() : city.getSymbol();
		String message = getString(R.string.download_title, name);
		notification = new Notification(R.drawable.app_icon, message, System.currentTimeMillis());
		notificationView = new RemoteViews(getPackageName(), R.layout.custom_dialog);
		notificationView.setImageViewResource(R.id.image, R.drawable.app_icon);
		notification.icon = R.drawable.app_icon;
		notification.defaults = 8;
		notification.contentView = notificationView;
		notification.contentIntent = pendingIntent;
	}

	@Override
	public IBinder onBind(Intent intent) {
		try {
			// checkStorage must run first because it also refreshes freeSpaceMb, which the next
			// test reads.
			if (!checkStorage())
				FileLocator.showToast(getString(R.string.error_message_no_sdcard));
			else if (freeSpaceMb < 5)
				FileLocator.showToast(getString(R.string.sdcardfull));
			else if (finished) {
				FileLocator.showToast(getResources().getString(R.string.load_all_map_sucess_string,
						"zh".equals(language) ? city.getName() : city.getSymbol()));
				stopSelf();
			} else {
				AsyncTask.Status status = downloadTask.getStatus();
				// While the task is running, a request only gets a wait toast naming the city
				// saved under mapisdownloading when that run began.
				if (status != null && AsyncTask.Status.RUNNING.toString().equals(status.toString())) {
					int index = prefs.getInt("mapisdownloading", -1);
					if (index != -1)
						FileLocator.showToast(getString(R.string.download_wait,
								"zh".equals(language) ? cities.get(index).getName() : cities.get(index).getSymbol()));
				} else {
					cityIndex = intent.getIntExtra("cityIndex", 0);
					initNotification(cityIndex, intent);
					CityBinding objectToBind = new CityBinding();
					objectToBind.setCity(city);
					objectToBind.setLines(stations);
					Toast.makeText(this, R.string.menu_download_background, Toast.LENGTH_SHORT).show();
					// Shows the current progress at once, before the task reports anything.
					notificationView.setProgressBar(R.id.pb, 100, progress * 100 / maxSize, false);
					notificationView.setTextViewText(
							R.id.tv,
							new StringBuilder(getString(R.string.download_notification,
									"zh".equals(language) ? city.getName() : city.getSymbol())).append(
									progress * 100 / maxSize).append("%").toString());
					notificationManager.notify(notificationId, notification);
					downloadTask.execute(objectToBind);
					// Saves the city index so a request arriving during the run can name this city
					// in its wait toast.
					prefs.edit().putInt("mapisdownloading", cityIndex).commit();
					progressThread = new ProgressThread(this);
					progressThread.start();
				}
			}
		} catch (Exception e) {
			Logger.log("DownloadMapService", e.toString());
		}
		// No binder is returned; binding and starting only trigger the download.
		return null;
	}

	private boolean checkStorage() {
		boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File path = Environment.getExternalStorageDirectory();
			StatFs stat = new StatFs(path.getPath());
			long blockSize = stat.getBlockSize();
			long availableBlocks = stat.getAvailableBlocks();
			// Example: 2560 available blocks of 4096 bytes give 10485760 bytes, which is 10 MB.
			freeSpaceMb = availableBlocks * blockSize / (1024 * 1024);
		}
		return sdCardExist;
	}

	@Override
	public void onCreate() {
		downloadTask = new MapDownloadTask(this);
		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// progressThread is only set when onBind reached the download branch.
		if (progressThread != null)
			progressThread.cancelled = true;
		// MapDownloadTask checks this flag before each station and then ends on its cancelled
		// branch.
		downloadTask.cancelled = true;
		if (notificationManager != null)
			notificationManager.cancel(notificationId);
	}

	@Override
	public void onStart(Intent intent, int startId) {
		// Start requests go through the same checks and startup as binding.
		onBind(intent);
	}
}

/*
 * Shows the cities in a grid and downloads each chosen city's data zip through a download service
 * client, one task at a time. Tasks wait in downloadTasks, and the head of that list is always the
 * one running. The listener callbacks (onProgress, onFinish, onError) update a single horizontal
 * progress dialog and hand further steps to DownloadQueueHandler by message, while unzipCityData
 * unpacks a finished zip under the root directory and refreshes the grid. The dialog exists only
 * while the queue is non-empty: it is created when the first task is queued and dismissed once the
 * last one fails.
 */
package com.calrelix.subway.ui;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.CityAdapter;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.subway.download.DownloadBean;
import com.calrelix.subway.download.DownloadListener;
import com.calrelix.subway.download.DownloadServiceClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipException;

public class ChooseCityActivity extends Activity implements DownloadListener {

	private List<City> cities;
	private Handler cityClickHandler = new ChooseCityHandler(this);
	private Handler queueHandler = new DownloadQueueHandler(this);
	private ProgressDialog progressDialog;
	CityAdapter cityAdapter;
	DownloadServiceClient downloader;
	ArrayList<DownloadBean> downloadTasks = new ArrayList<DownloadBean>();
	private GridView gridView;
	private int cityIndex;

	/**
	 * Linear search by symbol, returning null when no city matches.
	 */
	private City findCity(String symbol) {
		for (int index = 0; index < cities.size(); index++)
			if (cities.get(index).getSymbol().equals(symbol))
				return cities.get(index);
		return null;
	}

	/**
	 * Returns the first queued task with this id, or null, which makes the remove in onError a
	 * no-op.
	 */
	DownloadBean findTaskById(int id) {
		for (int index = 0; index < downloadTasks.size(); index++)
			if (downloadTasks.get(index).id == id)
				return downloadTasks.get(index);
		return null;
	}

	/**
	 * Unpacks into a folder named after the city symbol under the root directory. On a zip or I/O
	 * failure, only the stack trace is printed, and the city is neither updated nor the grid
	 * refreshed.
	 */
	void unzipCityData(DownloadBean bean) {
		try {
			FileLocator.unzip(new File(bean.localPath), getString(R.string.root_directory) + bean.name);
			SubwayApplication.updateCity(bean.name);
			cityAdapter.notifyDataSetChanged();
		} catch (ZipException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Nulling the field after dismissing it lets onProgress and onStart use null to mean "no
	 * download shown".
	 */
	final void dismissProgress() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	@Override
	public void onError(int taskId, String message) {
		// The failed task leaves the queue first, so message 2 is sent only while others still
		// wait. Otherwise the dialog goes away.
		downloadTasks.remove(findTaskById(taskId));
		if (downloadTasks.size() > 0) {
			queueHandler.sendEmptyMessage(2);
		} else {
			dismissProgress();
		}
		FileLocator.showToast(message);
	}

	@Override
	public void onFinish() {
		// Tells the queue handler that the head task finished, passing its id as arg1. This relies
		// on the queue being non-empty when the download completes.
		queueHandler.obtainMessage(1, downloadTasks.get(0).id, 0).sendToTarget();
	}

	/**
	 * Queues the city's data zip; the progress dialog shows and the download starts when the queue
	 * was empty, otherwise DownloadQueueHandler starts it after the ones before it.
	 */
	void queueDownload(int index, City city) {
		DownloadBean bean = new DownloadBean();
		// The grid index doubles as the task id, which findTaskById and the onFinish message use
		// to identify the task.
		bean.id = index;
		bean.name = city.getSymbol();
		bean.dataUrl = getString(R.string.root_url) + bean.name + ".zip";
		bean.localPath = getString(R.string.root_directory) + bean.name + ".zip";
		downloadTasks.add(bean);
		if (downloadTasks.size() == 1) {
			progressDialog = new ProgressDialog(this);
			progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
			progressDialog.show();
			downloader.download(bean);
		}
	}

	@Override
	public void onProgress(int taskId, int progress) {
		if (progressDialog != null) {
			progressDialog.setProgress(progress);
		}
	}

	@Override
	public void onStart() {
		// Also the activity's own onStart, which must call through.
		super.onStart();
		// A live dialog implies a non-empty queue, so element 0 is the running download whose city
		// name goes into the title.
		if (progressDialog != null) {
			City city = findCity(downloadTasks.get(0).name);
			progressDialog.setTitle(getString(R.string.download_city_data,
					city.getName()));
			progressDialog.setProgress(0);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.choose_city);
		cityIndex = getIntent().getIntExtra("cityIndex", 0);
		gridView = (GridView) findViewById(R.id.cityListView);
		cities = SubwayApplication.getCities();
		// The listener is registered right after connecting, before any download can be queued
		// from a grid click.
		downloader = new DownloadServiceClient(this);
		downloader.connect();
		downloader.setListener(this);
		cityAdapter = new CityAdapter(this, cities, cityIndex, cityClickHandler);
		gridView.setAdapter(cityAdapter);
		gridView.setClickable(true);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the service connection opened in onCreate.
		if (downloader != null) {
			downloader.disconnect();
		}
	}


}

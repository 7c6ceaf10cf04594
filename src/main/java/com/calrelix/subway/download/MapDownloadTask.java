/*
 * Downloads the map for each station of a CityBinding in the background for DownloadMapService and
 * publishes the count done after each one. Progress passes through ProgressHandler. onPostExecute
 * ends the run in one of three ways: failure, success, or cancellation through the cancelled flag.
 */
package com.calrelix.subway.download;

import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.calrelix.china.subway.R;
import com.calrelix.subway.route.CityBinding;
import com.calrelix.subway.util.FileLocator;

class MapDownloadTask extends AsyncTask<CityBinding, Integer, Boolean> {

	public volatile boolean cancelled = false;
	final DownloadMapService service;
	private Handler handler = new ProgressHandler(this);

	MapDownloadTask(DownloadMapService service) {
		this.service = service;
	}

	@Override
	protected Boolean doInBackground(CityBinding... params) {
		// Lines holds the station list from DownloadMapService, so size is its station count.
		int size = params[0].getLines().size();
		for (int i = 0; i < size; i++) {
			if (cancelled)
				return false;
			try {
				FileLocator.downloadMap(params[0].getCity(), params[0].getLines().get(i).getChineseName());
			} catch (RuntimeException e) {
			} catch (OutOfMemoryError | Exception e) {
				return false;
			}
			// Example: after the third of 12 stations this publishes 3, 12 and the notification
			// id.
			publishProgress(i + 1, size, service.notificationId);
		}
		return true;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		Message msg = new Message();
		Bundle b = new Bundle();
		b.putInt("progress", values[0]);
		b.putInt("maxSize", values[1]);
		b.putInt("notification_id", values[2]);
		msg.setData(b);
		handler.sendMessage(msg);
		super.onProgressUpdate(values);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		// False with cancelled unset means a network failure; false with cancelled set comes from
		// onDestroy and only clears the notification.
		if (!result && !cancelled) {
			service.progressThread.cancelled = true;
			service.notificationManager.cancel(service.notificationId);
			FileLocator.showToast(service.getResources().getString(R.string.error_message_network));
			service.stopSelf();
		} else if (result) {
			service.progressThread.cancelled = true;
			service.finished = true;
			service.notificationManager.cancel(service.notificationId);
			FileLocator.showToast(service.getResources().getString(R.string.load_all_map_sucess_string,
					"zh".equals(service.language) ? service.city.getName() : service.city.getSymbol()));
			service.stopSelf();
		} else {
			if (service.notificationManager != null)
				service.notificationManager.cancel(service.notificationId);

			FileLocator.showToast(service.getString(R.string.stop_download));
		}
		super.onPostExecute(result);
	}
}

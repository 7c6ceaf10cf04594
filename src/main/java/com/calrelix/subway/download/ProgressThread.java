/*
 * Polls DownloadMapService every two seconds and redraws its notification's progress bar and
 * percent text whenever the stored progress has changed, until cancelled is set.
 */
package com.calrelix.subway.download;

import com.calrelix.china.subway.R;
import com.calrelix.subway.util.Logger;

class ProgressThread extends Thread {

	public volatile boolean cancelled = false;

	final DownloadMapService service;
	private float lastProgress = 0;

	ProgressThread(DownloadMapService service) {
		this.service = service;
	}

	@Override
	public void run() {
		while (!cancelled) {
			try {
				// Unchanged progress is skipped, so the same notification is not reposted every
				// cycle.
				if (lastProgress != service.progress) {
					service.notificationView.setProgressBar(R.id.pb, 100, service.progress * 100 / service.maxSize,
							false);
					service.notificationView.setTextViewText(
							R.id.tv,
							new StringBuilder(service.getString(R.string.download_notification,
									"zh".equals(service.language) ? service.city.getName() : service.city.getSymbol()))
									.append(service.progress * 100 / service.maxSize).append("%").toString());
					service.notificationManager.notify(service.notificationId, service.notification);
					lastProgress = service.progress;
				}
				Thread.sleep(2000);
			} catch (Exception e) {
				Logger.log("DownloadMapService", e.toString());
			}
		}
	}
}

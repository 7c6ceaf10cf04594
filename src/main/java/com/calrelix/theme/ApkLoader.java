package com.calrelix.theme;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.AsyncTaskLoader;
import android.util.Log;

import com.calrelix.net.FeedbackSender;
import com.calrelix.net.HttpResponse;
import com.calrelix.net.SendException;
import com.calrelix.theme.pojo.NetAPkBean;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.io.File;
import java.util.Comparator;
import java.util.List;

/**
 * Loader that fetches a theme APK list from mUrl on a worker thread. A first-page load (startNum
 * 0) also refreshes the stored list for its type.
 */
public class ApkLoader extends AsyncTaskLoader<List<ThemeApkStructInfo>> {

	private static final String TAG = ApkLoader.class.getSimpleName();

	private static final boolean DEBUG = true;

	public static final int LIST_COUNT_ONE_TIME = 10;

	// the key of starNum parameter
	public static final String PARAM_STARTNUM = "startNum";
	// the key of count number parameter
	public static final String PARAM_COUNTNUM = "countNum";

	// We hold a reference to the Loader’s data here.
	private List<ThemeApkStructInfo> mApks;

	private Context mContext;

	private String mUrl;

	// the start number ,
	private int mStartNum = 0;

	// the count number for load in background
	private int mCountNum;

	private Bundle mBundle;

	private ApkLoaderHelper mApkLoaderHelper;
	
	private int mApkType;

	/**
	 *
	 * @param context
	 * @param url
	 *            the http url of server
	 */
	public ApkLoader(Context context, String url) {
		this(context, url, null);
	}

	public ApkLoader(Context context, String url, Bundle paramerters) {
		this(context, url, paramerters, -1);
	}

	public ApkLoader(Context context, String url, Bundle paramerters, int apkType) {
		super(context);

		mApkLoaderHelper = ApkLoaderHelper.getInstance(context);

		mUrl = url;

		mContext = context;

		mBundle = paramerters;

		if (mBundle != null) {
			// A missing key reads as 0, so a Bundle without a start number counts as the first
			// page and will write the cache.
			mStartNum = mBundle.getInt(PARAM_STARTNUM);
		}
		
		mApkType = apkType;
	}

	private void updateCacheByType(String result) {
		// Only the first page is cached, so later pages never overwrite the stored list for this
		// type.
		if (mStartNum == 0) {
			// For -1 or ALL_THEME_APK the helper maps the type to an empty key and skips the
			// write.
			mApkLoaderHelper.updateLocalCache(mContext, mApkType,result);
		}
	}


	@Override
	public void deliverResult(List<ThemeApkStructInfo> data) {
		if (isReset()) {
			// An async query came in while the loader is stopped. We
			// don't need the result.
			if (data != null) {
				data.clear();
			}

		} else {
			// The old list is cleared only after the new one is delivered, and never when it is
			// the same list, so the client is never handed a cleared list.
			List<ThemeApkStructInfo> oldData = mApks;
			mApks = data;

			if (isStarted()) {
				// If the Loader is in a started state, deliver the results to the
				// client. The superclass method does this for us.
				super.deliverResult(data);
			}

			// Invalidate the old data as we don't need it any more.
			if (oldData != null && oldData != data) {
				oldData.clear();
			}
		}

	}

	public int getApkType() {
		return mApkType;
	}

	@Override
	public List<ThemeApkStructInfo> loadInBackground() {
		/**
		 * Load json string from server and return to LoaderCallbacks's
		 * onLoadFinished method work thread
		 */
		List<ThemeApkStructInfo> apks = null;

		FeedbackSender sender = new FeedbackSender();

		try {
			// Any send or parse failure is logged and returns null instead of throwing out of the
			// worker thread.
			HttpResponse responsebody = sender.send(mUrl);

			if (responsebody != null) {
				String result = responsebody.getBody();

				NetAPkBean softbean = mApkLoaderHelper.getNetApkBean(result);
				// The cache is written only after the body parses, so an unparseable response does
				// not replace the stored list.
				if (softbean != null) {
					// update local cache
					updateCacheByType(result);

					apks = mApkLoaderHelper.buildApkInfos(softbean.getSoftlist());
				}
			}

		} catch (SendException e) {
			Log.e(TAG, "loadInBackground exception " + e);
		} catch (Exception e) {
			Log.e(TAG, "loadInBackground exception " + e);
		}

		// A null return means the load failed. An empty list means the server sent no entries.
		return apks;
	}

	/**
	 * Handles a request to cancel a load.
	 */
	@Override
	public void onCanceled(List<ThemeApkStructInfo> apks) {
		// At this point we can release the resources associated with 'apks'
		if (apks != null) {
			apks.clear();
		}

	}

	/**
	 * Handles a request to completely reset the Loader.
	 */
	@Override
	protected void onReset() {
		super.onReset();

		// Ensure the loader is stopped
		onStopLoading();

		// At this point we can release the resources associated with 'mApks'.
		if (mApks != null) {
			mApks.clear();
		}

		mApks = null;
	}

	/**
	 * Handles a request to start the Loader.
	 */
	@Override
	protected void onStartLoading() {
		if (mApks != null) {
			// If we currently have a result available, deliver it
			// immediately.
			deliverResult(mApks);
		}

		// Has something interesting in the configuration changed since we
		// last built the app list?
		boolean configChange = takeContentChanged();

		// An empty list counts as no data, so an empty result reloads on every start.
		if (configChange || mApks == null || (mApks != null && mApks.size() <= 0)) {
			// If the data has changed since the last time it was loaded
			// or is not currently available, start a load.
			forceLoad();
		}

	}

	/**
	 * Handles a request to stop the Loader.
	 */
	@Override
	protected void onStopLoading() {
		// Attempt to cancel the current load task if possible.
		cancelLoad();
	}

	/*
	 * compare by last modified time.
	 */
	public static final Comparator<File> FILE_COMPARATOR = new FileComparator();

	/**
	 * This only changes the cache key used by the next first-page load. Lists already stored stay
	 * under the old type.
	 */
	public void setApkType(int apkType) {
		this.mApkType = apkType;
	}

	/**
	 * The values are distinct powers of two. ALL_THEME_APK has no cache key in ApkLoaderHelper, so
	 * its lists are never cached.
	 */
	public interface ApkType {

		public static final int RECOMMAND_APK = 2;

		public static final int APP_APK = 4;

		public static final int WIDGET_APK = 8;

		public static final int DYNAMIC_APK = 16;

		public static final int ALL_THEME_APK = 32;
	}

}

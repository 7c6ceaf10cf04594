/*
 * Starts a theme APK download in one of two ways: by opening the app's details page in an
 * installed app store, or by handing a DownLoadThread to ThemeApkDownLoadService. startDownload
 * picks the path from the download_form_market_first resource flag. downloadFromMarket falls back
 * to the service when no listed store can take the request. The downloadService field stays null
 * until DownloadServiceConnection fills it after bindService completes. Every service-path call
 * reads that field, and each new thread gets the listener set through setApkDownloadListener.
 */
package com.calrelix.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import com.calrelix.theme.ApkDownloadListener;
import com.calrelix.theme.R;
import com.calrelix.theme.ThemeApkDownLoadService;
import com.calrelix.theme.ThemeApkDownLoadService.ApkDownloadBean;
import com.calrelix.theme.ThemeApkDownLoadService.DownLoadThread;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.List;

/**
 * Starts APK downloads either by opening an app store page or through ThemeApkDownLoadService. The
 * service must be bound with bindService before any path that reaches startDownloadThread.
 */
public class ApkDownloadUtil {

	private Resources resources;

	private Context context;

	protected ThemeApkDownLoadService downloadService;

	ServiceConnectionListener connectedListener;

	private ApkDownloadListener downloadListener;

	/**
	 * Store package names in priority order. downloadFromMarket tries them from first to last and
	 * stops at the first one it actually opens.
	 */
	private String[] marketPackages = new String[] {
			"com.android.vending",// google
			"cn.goapk.market",// 安智
			"com.mappn.gfan",// 机锋
			"com.hiapk.marketpho"// 安卓市场
	};

	static final String TAG = ApkDownloadUtil.class.getSimpleName();

	/**
	 * The connection holds this instance so it can assign downloadService and notify
	 * connectedListener when the bind finishes.
	 */
	private ServiceConnection serviceConnection = new DownloadServiceConnection(this);

	/**
	 * @param context
	 */
	public ApkDownloadUtil(Context context) {
		super();
		this.context = context;
		this.resources = context.getResources();
	}

	/**
	 * The component is pinned to the chosen store activity, so that store opens the details page
	 * directly instead of a chooser appearing.
	 */
	private Intent createMarketIntent(String packageName, ActivityInfo item) {
		Intent launchIntent = new Intent(Intent.ACTION_VIEW);
		launchIntent.setData(Uri.parse("market://details?id=" + packageName));
		launchIntent.setComponent(new ComponentName(item.applicationInfo.packageName, item.name));
		return launchIntent;
	}

	/**
	 * The probe URI carries this app's own package name. The result is used only as the list of
	 * activities that can handle market details URIs.
	 */
	private List<ResolveInfo> queryMarketActivities(Context context) {
		Intent queryIntent = new Intent(Intent.ACTION_VIEW);
		String pName = context.getPackageName();
		Log.e(TAG, "packageName : " + pName);
		queryIntent.setData(Uri.parse("market://details?id=" + pName));
		PackageManager packageManager = this.context.getPackageManager();
		List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(queryIntent, 0);
		return resolveInfos;
	}

	/**
	 * Returns true only for the Play store package when at least one account of type com.google
	 * exists. Every other package returns false, which is why the caller checks it only for that
	 * package.
	 */
	private boolean hasGoogleAccount(Context context, String packageName) {
		if ("com.android.vending".equals(packageName)) {
			// com.android.vending is google play
			AccountManager mAccountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
			Account[] accounts = mAccountManager.getAccountsByType("com.google");
			if (accounts != null && accounts.length > 0) {
				// a Google account is present
				return true;
			}
		}
		return false;
	}

	private void startDownloadThread(ApkDownloadBean bean) {
		// Requires downloadService to be set already; before the bind completes this dereferences
		// null.
		downloadService.handleThreadRequest(new DownLoadThread(downloadService, bean, downloadListener));
	}

	private void bindDownloadService() {
		Intent intent = new Intent(context, ThemeApkDownLoadService.class);
		context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);

	}

	/**
	 * whether to download from market first
	 */
	private boolean isMarketFirst() {
		// Read from this app's resources on every call, so changing the resource value switches
		// every later startDownload.
		return context.getResources().getBoolean(R.bool.download_form_market_first);
	}

	/**
	 * create ApkDownloadBean
	 * @param info
	 * @return
	 */
	public ApkDownloadBean createDownloadBean(ThemeApkStructInfo info) {
		ApkDownloadBean bean = new ApkDownloadBean();
		bean.setApkUrl(info.getApkUrl());
		bean.setPackageName(info.getPackageName());
		bean.setName(info.getName());
		// A new bean always starts with state -1; id, url, package and name are copied from the
		// struct info.
		bean.setState(-1);
		bean.setId(Integer.valueOf(info.getId()));
		return bean;
	}

	/**
	 * Returns null before the service is bound, or when the running-jobs map has no entry under
	 * id.
	 */
	public DownLoadThread getDownloadThread(int id) {
		DownLoadThread thread = null;
		if (downloadService != null) {
			thread = downloadService.getRuningJobs().get(id);
		}
		return thread;
	}

	/**
	 * bind service
	 */
	public void bindService() {
		bindDownloadService();
	}

	/**
	 * @param connectedListener
	 */
	public void setConnectionListener(ServiceConnectionListener connectedListener) {
		this.connectedListener = connectedListener;
	}

	/**
	 * @param downloadListener
	 */
	public void setApkDownloadListener(ApkDownloadListener downloadListener) {
		this.downloadListener = downloadListener;
	}

	/**
	 * download
	 * @param bean
	 * @return true if a market was opened
	 */
	public boolean startDownload(ApkDownloadBean bean) {
		// The market path returns whether a store was opened. The service path leaves this false,
		// so a true result tells callers the download was handed to a store.
		boolean downloadFormMarket = false;
		if (isMarketFirst()) {
			downloadFormMarket = downloadFromMarket(bean);//not  use download service
		} else {
			startDownloadThread(bean);//official downloading
		}
		return downloadFormMarket;
	}

	/**
	 * unbind service ,stop service
	 */
	public void unbindService() {
		//unbind service
		context.unbindService(serviceConnection);
		// stopService is sent only when the job map exists and is empty; with jobs still listed,
		// only the binding is dropped.
		if (downloadService.getRuningJobs() != null && downloadService.getRuningJobs().size() <= 0) {
			Intent donwloadIntent = new Intent(context, ThemeApkDownLoadService.class);
			// stop service
			context.stopService(donwloadIntent);
		}
	}

	/**
	 * cancel download
	 * @param id
	 */
	public void cancelDownload(int id) {
		// Does nothing before the bind completes.
		if (downloadService != null) {
			downloadService.handleThreadCancled(id);
		}
	}

	/**
	 * Opens the first supported market, otherwise downloads through the service.
	 * @param bean
	 * @return true if a market was opened
	 */
	public boolean downloadFromMarket(ApkDownloadBean bean) {
		boolean marketFinded = false;
		List<ResolveInfo> queryMarketActivities = queryMarketActivities(context);
		if (queryMarketActivities != null && queryMarketActivities.size() > 0) {
			// query markets
			for (int i = 0; i < marketPackages.length && !marketFinded; i++) {
				String pkgName = marketPackages[i];
				Log.e(TAG, "pkgName : " + pkgName);
				for (ResolveInfo resolveInfo : queryMarketActivities) {
					if (resolveInfo.activityInfo.packageName.equals(pkgName)) {
						// android market
						if (pkgName.equals("com.android.vending")) {
							if (hasGoogleAccount(context, pkgName)) {
								Intent marketIntent = createMarketIntent(bean.getPackageName(),
										resolveInfo.activityInfo);
								context.startActivity(marketIntent);
								marketFinded = true;
							}
						} else {
							Intent marketIntent = createMarketIntent(bean.getPackageName(), resolveInfo.activityInfo);
							context.startActivity(marketIntent);
							marketFinded = true;
						}
						break;
					}
				}
			}
			// Matching activities existed, but none of them belong to the listed stores (or only
			// Play without an account), so the service path is used and the result is false.
			if (!marketFinded) {
				// download apk form official
				Log.e(TAG, "Market is not support , download from offical");
				startDownloadThread(bean);
			}

		} else {
			// download form official
			Log.e(TAG, "Market isn't exit,use office download !");
			// No activity handles market URIs at all.
			startDownloadThread(bean);
		}
		return marketFinded;

	}

	/**
	 * Null until onServiceConnected has run.
	 */
	public ThemeApkDownLoadService getService() {
		return downloadService;
	}

}

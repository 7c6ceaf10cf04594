/*
 * Turns server JSON into theme APK lists and keeps the latest JSON per APK type in the private
 * SharedPreferences file local_cache_pref. getNetApkBean parses the JSON, buildApkInfos turns its
 * softlist into ThemeApkStructInfo entries marked installed or not, and updateLocalCache stores
 * the same string so getLocalCache can rebuild the list later without the network.
 */
package com.calrelix.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.calrelix.theme.pojo.NetAPkBean;
import com.calrelix.theme.pojo.NetAPkBean.ApkBean;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.ArrayList;
import java.util.List;

public class ApkLoaderHelper {

	public static final String RECOMMAND_CACHE = "recommand_cache";
	public static final String APP_THEME_CACHE = "app_theme_cache";
	public static final String WIDGET_THEME_CACHE = "widget_theme_cache";
	public static final String DYNAMIC_THEME_CACHE = "dynamic_theme_cache";

	private static final String LOCAL_CACHE_PREFRENCE = "local_cache_pref";

	/**
	 * Single shared instance; getInstance keeps the context of the first call and ignores later
	 * ones.
	 */
	private static ApkLoaderHelper mInstance;

	private Context mContext;

	private ApkLoaderHelper(Context context) {
		mContext = context;
	}

	/**
	 * Maps an ApkLoader.ApkType value to its preference key; ALL_THEME_APK and any other unlisted
	 * value give an empty key, which updateLocalCache skips.
	 */
	private String apkTypeToString(int apkType) {
		String cacheStr = "";
		switch (apkType) {
		case ApkLoader.ApkType.RECOMMAND_APK:
			cacheStr = RECOMMAND_CACHE;
			break;
		case ApkLoader.ApkType.APP_APK:
			cacheStr = APP_THEME_CACHE;
			break;
		case ApkLoader.ApkType.WIDGET_APK:
			cacheStr = WIDGET_THEME_CACHE;
			break;
		case ApkLoader.ApkType.DYNAMIC_APK:
			cacheStr = DYNAMIC_THEME_CACHE;
			break;
		}
		return cacheStr;
	}

	/**
	 * getPackageInfo throws NameNotFoundException for a package that is not installed, so that
	 * case falls through to false.
	 */
	private boolean checkApkInstalled(String packageName) {

		boolean result = false;

		PackageManager packageManager = mContext.getPackageManager();
		PackageInfo packageInfo;
		try {

			packageInfo = packageManager.getPackageInfo(packageName, 0);
			if (packageInfo != null) {
				result = true;
			}

		} catch (NameNotFoundException e) {
		}

		return result;
	}

	public static ApkLoaderHelper getInstance(Context context) {

		if (mInstance == null) {
			mInstance = new ApkLoaderHelper(context);
		}
		return mInstance;
	}

	/**
	 * Never returns null: a null or empty softlist gives an empty list, otherwise one entry per
	 * bean in input order, each with its installed flag taken from the package manager.
	 */
	public List<ThemeApkStructInfo> buildApkInfos(List<ApkBean> softlist) {

		List<ThemeApkStructInfo> apks = new ArrayList<ThemeApkStructInfo>();

		if (softlist != null && softlist.size() > 0) {

			for (ApkBean bean : softlist) {

				ThemeApkStructInfo apk = bean.toThemeApkStructInfo();
				// here check is install
				apk.setIsInstalled(checkApkInstalled(bean.getPackageName()));
				apks.add(apk);
			}
		}
		return apks;
	}

	public List<ThemeApkStructInfo> getLocalCache(Context context, int apkType) {
		return getLocalCache(context, apkTypeToString(apkType));
	}

	/**
	 * Returns an empty list when nothing is stored under the key or the stored JSON parses to
	 * null.
	 */
	public List<ThemeApkStructInfo> getLocalCache(Context context, String key) {
		List<ThemeApkStructInfo> result = new ArrayList<ThemeApkStructInfo>();

		SharedPreferences pref = context.getSharedPreferences(LOCAL_CACHE_PREFRENCE, Context.MODE_PRIVATE);
		String string = pref.getString(key, "");
		if (!TextUtils.isEmpty(string)) {
			NetAPkBean bean = getNetApkBean(string);
			if (bean != null) {
				result = buildApkInfos(bean.getSoftlist());
			}
		}
		return result;
	}

	/**
	 * Malformed JSON makes Gson throw JsonSyntaxException, which propagates to the caller.
	 */
	public NetAPkBean getNetApkBean(String result) {
		return new Gson().fromJson(result,
				NetAPkBean.class);
	}

	public synchronized void updateLocalCache(Context context, int apkType, String result) {
		updateLocalCache(context, apkTypeToString(apkType), result);
	}

	/**
	 * Synchronized on the helper so concurrent writers go one at a time; commit writes
	 * synchronously, and an empty key or result leaves the stored value unchanged.
	 */
	public synchronized void updateLocalCache(Context context, String key, String result) {

		if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(result)) {

			Editor edit = context.getSharedPreferences(LOCAL_CACHE_PREFRENCE, Context.MODE_PRIVATE).edit();
			edit.putString(key, result).commit();

		}
	}

}

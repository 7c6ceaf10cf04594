/*
 * Static helpers for theme packages. A theme is any installed package whose name starts with this
 * app's package name plus ".theme", or this app itself. Each theme declares support through the
 * bool resources support_app_theme, support_widget_theme and support_dynamic_theme, and offers
 * previews through drawables or a "previews" array. All of these are looked up by name with
 * getResourcesForApplication and getIdentifier. applyTheme stores the chosen package per ThemeType
 * in the "weatherpreferences" preferences and getThemePackageName reads it back. The class also
 * builds image cache paths and launches APK installs.
 */
package com.calrelix.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.calrelix.theme.ImageCache;
import com.calrelix.theme.ImageCacheFileUri;
import com.calrelix.theme.LocalApkLoader;
import com.calrelix.theme.LocalPackageInfoActivity;
import com.calrelix.theme.R;
import com.calrelix.theme.ThemeType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PackageUtil {

	private static final String TAG = PackageUtil.class.getSimpleName();

	/**
	 * @param context
	 * @param packageName
	 * @return
	 */
	public static int getPackageLabelRes(Context context, String packageName) {
		PackageInfo info = getPackageInfo(context, packageName);
		// Returns 0 when the package is not installed.
		return info != null ? info.applicationInfo.labelRes : 0;
	}

	/**
	 * @param resources
	 * @param resType
	 * @param resName
	 * @param packageName
	 * @return
	 */
	public static int getResourceId(Resources resources, String resType, String resName,
			String packageName) {
		int result = 0;
		if (resources != null) {
			// Returns 0 both for null resources and for a name getIdentifier cannot find; callers
			// treat 0 as "absent".
			result = resources.getIdentifier(resName, resType, packageName);
		}
		return result;
	}

	/**
	 * get Drawable
	 * @param context
	 * @param resId
	 * @param packageName
	 * @return
	 */
	public static Drawable loadPreviewDrawable(Context context, int resId, String packageName) {
		Drawable result = null;
		try {
			if (resId != 0) {
				Resources resources = PackageUtil.getPackageResources(context, packageName);
				result = resources.getDrawable(resId);
			}
		} catch (OutOfMemoryError error) {
			Log.e(TAG, "getDrawable : " + error);
		}
		return result;
	}

	public static String getThemePackageName(Context context, ThemeType type) {
		// SharedPreferences 读取packageName
		SharedPreferences mSF = context.getSharedPreferences("weatherpreferences", Context.MODE_PRIVATE);
		String packageName = null;
		switch (type) {
		case APP_THEME:
			// Falls back to this app's own package when nothing has been saved. ALL_THEME reaches
			// the default branch and throws.
			packageName = mSF.getString("appthemePackageName", context.getPackageName());
			break;
		case WIDGET_THEME:
			packageName = mSF.getString("widgetthemePackageName", context.getPackageName());
			break;
		case DYNAMIC_THEME:
			packageName = mSF.getString("dynamicthemePackageName", context.getPackageName());
			break;
		default:
			throw new IllegalArgumentException("The theme type is not support!" + type);
		}
		return packageName;
	}

	public static String getImageCachePath(String xmlType, String urlPath) {
		createImageCacheDirs();
		File cacheFile = null;
		File cacheDir = null;
		// An empty xmlType puts the file directly in the cache root. Otherwise a subdirectory
		// named xmlType is created if missing. The file name is whatever follows the last '?' in
		// urlPath.
		if (TextUtils.isEmpty(xmlType)) {
			cacheDir = new File(ImageCacheFileUri.LOCAL_CACHE_PATH);
			cacheFile = new File(ImageCacheFileUri.LOCAL_CACHE_PATH + FileSizeFormatter.getFileNameFromUrl(urlPath));
		} else {
			File cacheType = new File(ImageCacheFileUri.LOCAL_CACHE_PATH + xmlType);
			if (!cacheType.exists()) {
				cacheType.mkdir();
			}
			cacheDir = new File(ImageCache.LOCAL_CACHE_PATH + xmlType);
			cacheFile = new File(ImageCache.LOCAL_CACHE_PATH + xmlType + "/" + FileSizeFormatter.getFileNameFromUrl(urlPath));
		}
		// Example: urlPath "x?../y" yields the name "../y", which resolves outside cacheDir, so
		// the call throws instead of returning a path.
		if (!isWithinDir(cacheDir, cacheFile)) {
			throw new IllegalArgumentException("Invalid cache file name: " + urlPath);
		}
		return cacheFile.getAbsolutePath();
	}

	private static boolean isWithinDir(File dir, File file) {
		try {
			String dirPath = dir.getCanonicalPath();
			String filePath = file.getCanonicalPath();
			// The separator suffix keeps a sibling such as "cache2" from matching "cache". A
			// canonicalisation failure returns false, which makes the caller throw.
			return filePath.equals(dirPath) || filePath.startsWith(dirPath + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	public static void createImageCacheDirs() {
		// mkdir creates only one level, so the base directory has to exist before the cache
		// directory beneath it.
		File base = new File(ImageCache.LOCAL_BASE_PATH);
		if (!base.exists()) {
			base.mkdir();
		}
		File cache = new File(ImageCache.LOCAL_CACHE_PATH);
		if (!cache.exists()) {
			cache.mkdir();
		}
	}

	/**
	 * install apk
	 * 
	 * @param context
	 * @param file
	 */
	public static void installApk(Context context, File file) {
		Intent intent = new Intent("android.intent.action.VIEW");
		// FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start the installer.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setDataAndType(Uri.fromFile(file), MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
		context.startActivity(intent);
	}

	public static void applyTheme(Context context, String packageName, ThemeType... type) {
		// SharedPreferences save packageName
		SharedPreferences mSF = context.getSharedPreferences("weatherpreferences", Context.MODE_PRIVATE);
		// All requested types are written in one commit. Types without a case, such as ALL_THEME,
		// are skipped.
		SharedPreferences.Editor edit = mSF.edit();
		for (ThemeType themeType : type) {
			switch (themeType) {
			case APP_THEME:
				edit.putString("appthemePackageName", packageName);
				break;
			case WIDGET_THEME:
				edit.putString("widgetthemePackageName", packageName);
				break;
			case DYNAMIC_THEME:
				edit.putString("dynamicthemePackageName", packageName);
				break;
			default:
				break;
			}
		}
		edit.commit();
	}
	
	public static boolean isThemeInUse(Context context,String packageName,ThemeType type){
		// Compares against the saved package, or against this app's package when none is saved.
		return packageName.equals(PackageUtil.getThemePackageName(context, type));
	}

	/**
	 * check apk include theme
	 * 
	 * @param resources
	 * @param type
	 * @return
	 */
	public static boolean checkApkIncludeTheme(Resources resources, ThemeType type, String packageName) {
		try {
			// APP_THEME goes through getBooleanSafe, so a missing resource gives false.
			// WIDGET_THEME and DYNAMIC_THEME call getBoolean directly, where a missing resource or
			// null resources throws and the catch turns it into false. ALL_THEME matches no case
			// and returns false.
			switch (type) {
			case APP_THEME:
				int resId = getResourceId(resources, "bool", "support_app_theme", packageName);
				return getBooleanSafe(resources, resId);
			case WIDGET_THEME:
				return resources.getBoolean(getResourceId(resources, "bool", "support_widget_theme", packageName));
			case DYNAMIC_THEME:
				return resources.getBoolean(getResourceId(resources, "bool", "support_dynamic_theme", packageName));
			}
		} catch (Exception e) {
			Log.e(TAG, " checkApkIncludeTheme exception : " + e);
		}
		return false;
	}

	/**
	 * Each array entry is read as a resource reference, with 0 for items that are not references.
	 * Returns null when resId is 0.
	 */
	public static int[] getResourceIds(Resources resources, int resId) {
		if (resId != 0) {
			int[] resourceIntArray = null;
			TypedArray array = resources.obtainTypedArray(resId);
			resourceIntArray = new int[array.length()];
			for (int i = 0; i < array.length(); i++) {
				resourceIntArray[i] = array.getResourceId(i, 0);
			}
			array.recycle();
			return resourceIntArray;
		}
		return null;
	}

	public static int getPreviewResId(Resources mResources, ThemeType type, String packageName) {
		int previewId = 0;
		switch (type) {
		// ALL_THEME uses the app preview image.
		case ALL_THEME:
			previewId = getResourceId(mResources, "drawable", "app_theme_image", packageName);
			break;
		case APP_THEME:
			previewId = getResourceId(mResources, "drawable", "app_theme_image", packageName);
			break;
		case WIDGET_THEME:
			previewId = getResourceId(mResources, "drawable", "widget_theme_image", packageName);
			break;
		case DYNAMIC_THEME:
			previewId = getResourceId(mResources, "drawable", "dynamic_theme_image", packageName);
			break;
		default:
			break;
		}
		// 部分主题 没有 app_theme_image
		if (previewId == 0) {
			int previewResId = getResourceId(mResources, "array", "previews", packageName);
			if (previewResId != 0) {
				int[] previewIds = PackageUtil.getResourceIds(mResources, previewResId);
				if (previewIds != null && previewIds.length > 0) {
					previewId = previewIds[0];
				}
			}
			// 部分 主题 没有 previews 资源
		}
		return previewId;
	}

	public static PackageInfo getPackageInfo(Context context, String packageName) {
		PackageManager manager = context.getPackageManager();
		PackageInfo info = null;
		try {
			// A package that is not installed gives null, which isPackageInstalled and
			// getVersionCode rely on.
			info = manager.getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		return info;
	}

	/**
	 * Get installed theme apks for current app
	 * 
	 * @param context
	 * @return The installed theme apks
	 */
	public static List<PackageInfo> loadThemePackages(Context context, ThemeType type) {
		PackageManager pm = context.getPackageManager();
		String packageName = context.getPackageName();
		List<PackageInfo> themeApks = new ArrayList<PackageInfo>();

		try {
			// add current package if it is a theme...
			PackageInfo current = pm.getPackageInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			// Example: for app "a.b" the prefix is "a.b.theme", so "a.b.theme.blue" is listed.
			String appThemePackage = packageName + ".theme";
			// Add theme's package
			for (PackageInfo pi : pm.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES)) {
				if (pi.packageName.startsWith(appThemePackage)) { // filter out theme-packages
					if (type == ThemeType.ALL_THEME) {
						themeApks.add(pi);
					} else if (supportsTheme(context, pi.packageName, type)) {
						themeApks.add(pi);
					}
				}
			}
			// add current app's package
			if (type == ThemeType.ALL_THEME) {
				// The app itself is added after the scan, and then the whole list is sorted. On an
				// exception, the packages collected so far are returned.
				themeApks.add(current);
			} else if (PackageUtil.supportsTheme(context, packageName, type)) {
				themeApks.add(current);
			}

			// sort apks by package names
			Collections.sort(themeApks, new LocalApkLoader.PackageNameComparator());
		} catch (PackageManager.NameNotFoundException e) {
			Log.e(TAG, "getInsThemeApks exception : " + e);
		} catch (Exception e) {
			Log.e(TAG, "getInsThemeApks exception : " + e);
		}
		return themeApks;
	}

	/**
	 * is SdkVersion above 7
	 * 
	 * @return
	 */
	public static boolean isUriPreviewSupported() {
		// True only when the SDK level is greater than 7.
		return getSdkVersion() > 7;
	}

	public static boolean supportsTheme(Context context, String packageName, ThemeType type) {
		if (TextUtils.isEmpty(packageName)) {
			return false;
		}

		// Resources are null for a package that is not installed; checkApkIncludeTheme then
		// catches the resulting exception and returns false.
		return checkApkIncludeTheme(getPackageResources(context, packageName), type, packageName);
	}

	private static boolean getBooleanSafe(Resources res, int resId) {
		if (resId == 0) {
			return false;
		}

		return res.getBoolean(resId);
	}

	/**
	 * get system sdk version
	 * 
	 * @return
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}

	/**
	 * get VersionCode
	 * 
	 */
	public static int getVersionCode(Context context, String pkg) {
		PackageInfo info = getPackageInfo(context, pkg);
		// Returns -1 when the package is not installed.
		return info == null ? -1 : info.versionCode;
	}

	public static String getThemeTypeName(Context context, ThemeType type) {
		// Returns an empty string for ALL_THEME.
		String name = "";
		switch (type) {
		case APP_THEME:
			name = context.getString(R.string.app_theme_name);
			break;
		case WIDGET_THEME:
			name = context.getString(R.string.widget_theme_name);
			break;
		case DYNAMIC_THEME:
			name = context.getString(R.string.dynamic_theme_name);
			break;
		}
		return name;
	}

	public static boolean isPackageInstalled(Context context, String pkg) {
		return getPackageInfo(context, pkg) != null;
	}

	/**
	 * get other app's Resources
	 * 
	 * @param packageName
	 * @return
	 */
	public static Resources getPackageResources(Context context, String packageName) {
		PackageManager pm = context.getPackageManager();
		Resources resources = null;
		try {
			resources = pm.getResourcesForApplication(packageName);
		} catch (PackageManager.NameNotFoundException e) {
			// Returns null for an unknown package.
			e.printStackTrace();
		}
		return resources;
	}

	public static LocalPackageInfoActivity.PackageThemeStruct getThemeStruct(Context context, String pkgName) {
		if (TextUtils.isEmpty(pkgName)) {
			return null;
		}
		LocalPackageInfoActivity.PackageThemeStruct themeInfo = null;

		try {
			// The struct is created before any lookup, so an exception part-way returns it with
			// only the fields filled so far.
			themeInfo = new LocalPackageInfoActivity.PackageThemeStruct();

			Resources mResources = PackageUtil.getPackageResources(context, pkgName);
			// support type
			themeInfo.isSupportApp = PackageUtil.getBooleanSafe(mResources, PackageUtil.getResourceId(mResources, "bool",
					"support_app_theme", pkgName));
			themeInfo.isSupportWidget = PackageUtil.getBooleanSafe(mResources, PackageUtil.getResourceId(mResources, "bool",
					"support_widget_theme", pkgName));
			themeInfo.isSupportDynamic = PackageUtil.getBooleanSafe(mResources, PackageUtil.getResourceId(mResources, "bool",
					"support_dynamic_theme", pkgName));
			// previews
			themeInfo.previews = PackageUtil.getResourceIds(mResources,
					PackageUtil.getResourceId(mResources, "array", "previews", pkgName));
			// app name
			PackageManager manager = context.getPackageManager();
			PackageInfo packageInfo = manager.getPackageInfo(pkgName, PackageManager.GET_UNINSTALLED_PACKAGES);
			themeInfo.mAppName = packageInfo.applicationInfo.loadLabel(manager).toString();
		} catch (Exception e) {
			Log.e(TAG, "initPackageInfo exception : " + e);
		}

		return themeInfo;
	}

	/**
	 * @param context
	 * @param apkFilePath
	 */
	public static void installApkFromPath(Context context, String apkFilePath) {
		File file = null;
		try {
			// new File(null) throws NullPointerException, which is caught and logged; install runs
			// only for an existing file.
			file = new File(apkFilePath);
		} catch (Exception e) {
			Log.e(TAG, "installApkFromFile : " + e);
		}
		if (file != null && file.exists()) {
			installApk(context, file);
		}
	}
}

/*
 * Closes a LocalPackageInfoActivity when the package it shows is added or removed, so the screen
 * is not left showing data for a changed package. Other actions leave pkgName null and are
 * ignored.
 */
package com.calrelix.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class PackageChangeReceiver extends BroadcastReceiver {
	final LocalPackageInfoActivity activity;

	PackageChangeReceiver(LocalPackageInfoActivity activity) {
		super();
		this.activity = activity;

	}

	@Override
	public void onReceive(Context context, Intent intent) {
		String pkgName = null;
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			Uri uri = intent.getData();
			pkgName = uri.getSchemeSpecificPart();
		}
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
			Uri uri = intent.getData();
			pkgName = uri.getSchemeSpecificPart();
		}

		// close the screen when the shown package changes
		if (!TextUtils.isEmpty(pkgName)) {
			if (pkgName.equals(activity.mPkgName)) {
				activity.finish();
			}
		}
	}
}

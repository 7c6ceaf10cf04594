/*
 * Restarts LocalThemeFragment's loader 0 when a package whose name starts with the host package
 * name plus ".theme" is added or removed. For host a.b, adding a.b.theme1 triggers a reload, while
 * c.d is ignored. Other actions leave pkgName null and do nothing.
 */
package com.calrelix.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

class LocalThemeReceiver extends BroadcastReceiver {
	final LocalThemeFragment fragment;

	LocalThemeReceiver(LocalThemeFragment fragment) {
		super();
		this.fragment = fragment;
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

		// reload the list only when a theme package changes
		if (!TextUtils.isEmpty(pkgName)) {
			if (!pkgName.startsWith(fragment.getActivity().getPackageName()
					+ ".theme")) {
				return;
			}
			fragment.getLoaderManager().restartLoader(0, null, fragment);
		}
	}
}

package com.calrelix.base.util;

import android.content.Context;
import android.content.pm.PackageManager.NameNotFoundException;
import android.util.Log;

/**
 * The running application's version, as the package manager reports it.
 */
public class VersionUtils {
    private static final String TAG = "VersionUtils";

    /** The version code, or 0 if the package cannot be read. */
    public static int getVersionCode(Context context) {
        // The 0 fallback is compared by EulaOrNewVersion like a real code. A stored code that is
        // not 0 then shows the new-version screen.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (NameNotFoundException e) {
            Log.e(TAG, "Package name not found", e);
            return 0;
        }
    }

    /** The version name, or "?" if the package cannot be read. */
    public static String getVersionNumber(Context context) {
        try {
            // versionName may itself be null when the manifest sets none. "?" covers only a
            // missing package.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (NameNotFoundException e) {
            Log.e(TAG, "Package name not found", e);
            return "?";
        }
    }
}

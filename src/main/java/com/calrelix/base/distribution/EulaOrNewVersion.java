package com.calrelix.base.distribution;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calrelix.base.util.VersionUtils;

/**
 * Decides whether the help or the new-version screen comes before an activity, from the version
 * code stored when the user last went past them.
 */
public class EulaOrNewVersion {
    /**
     * Preferences file and key shared with storeCurrentVersionCode. Renaming either one makes
     * every user look like a first-time user.
     */
    static final String PREFERENCES_EULA = "eula";
    static final String PREFERENCE_VERSION_CODE = "version_code";

    /**
     * Starts Help if no version code is stored yet, NewVersionActivity if the stored one differs
     * from the running version, and finishes the activity.
     *
     * @return true if it forwarded
     */
    static boolean showHelpOrNewVersion(Activity activity) {
        final SharedPreferences preferences = activity.getSharedPreferences(PREFERENCES_EULA,
                Context.MODE_PRIVATE);
        // contains() rather than a default value, so the first start is told apart from a stored
        // code of 0.
        if (!preferences.contains(PREFERENCE_VERSION_CODE)) {
            startForwardActivity(activity, Help.class);
            return true;
        }
        // Any difference counts, downgrades included. getVersionCode returns 0 when the package
        // cannot be read.
        if (preferences.getInt(PREFERENCE_VERSION_CODE, 0) != VersionUtils.getVersionCode(activity)) {
            startForwardActivity(activity, NewVersionActivity.class);
            return true;
        }
        return false;
    }

    private static void startForwardActivity(Activity activity, Class<?> forwardClass) {
        final Intent forwardIntent = new Intent(activity, forwardClass);
        // Package, class and the caller's own intent go along, so EulaActivity.accept can start
        // the caller again as it was launched.
        forwardIntent.putExtra("com.calrelix.base.extra.launch_activity_package",
                activity.getPackageName());
        forwardIntent.putExtra("com.calrelix.base.extra.launch_activity_class",
                activity.getClass().getName());
        forwardIntent.putExtra("com.calrelix.base.extra.launch_activity_intent",
                activity.getIntent());
        activity.startActivity(forwardIntent);
        // The caller is finished, so Back from the forwarded screen does not return to it.
        activity.finish();
    }

    /** Marks the running version as seen, so neither screen shows again for it. */
    public static void storeCurrentVersionCode(Context context) {
        // commit writes synchronously, so the next showHelpOrNewVersion already sees the code.
        context.getSharedPreferences(PREFERENCES_EULA, Context.MODE_PRIVATE).edit()
                .putInt(PREFERENCE_VERSION_CODE, VersionUtils.getVersionCode(context)).commit();
    }
}

package com.calrelix.base.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

/**
 * Intent helpers for the distribution library.
 */
public class IntentUtils {

    /**
     * Whether some installed activity can handle the intent.
     */
    public static boolean isIntentAvailable(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY limits the query to activities with CATEGORY_DEFAULT, the ones
        // startActivity resolves for an implicit intent.
        return !context.getPackageManager()
                .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).isEmpty();
    }
}

/*
 * Builds a market details view intent for a package, and asks IntentUtils whether anything
 * installed can handle it.
 */
package com.calrelix.base.distribution;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.calrelix.base.util.IntentUtils;

public class MarketUtils {
    public static final String MARKET_PACKAGE_DETAILS_PREFIX = "market://details?id=";
    
    public static Intent getMarketDownloadIntent(final String packageName) {
        final Uri marketUri = Uri.parse(MARKET_PACKAGE_DETAILS_PREFIX + packageName);
        return new Intent(Intent.ACTION_VIEW, marketUri);
    }
    
    public static boolean isMarketAvailable(Context context, final String packageName) {
        final Intent marketIntent = getMarketDownloadIntent(packageName);
        return IntentUtils.isIntentAvailable(context, marketIntent);
    }
}

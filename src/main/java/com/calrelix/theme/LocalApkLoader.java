package com.calrelix.theme;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.support.v4.content.AsyncTaskLoader;

import com.calrelix.util.PackageUtil;

import java.io.File;
import java.io.FilenameFilter;
import java.text.Collator;
import java.util.Comparator;
import java.util.List;

public class LocalApkLoader extends AsyncTaskLoader<List<PackageInfo>> {
    private static final String TAG = LocalApkLoader.class.getSimpleName();
    private static final boolean DEBUG = true;
    private Context mContext;
    private ThemeType mThemeType;

    private String mUrl;
    private String mSharedUID;

    List<PackageInfo> mApks;

    public LocalApkLoader(Context context, ThemeType themeType) {
        super(context);
        mContext = context;
        mThemeType = themeType;
    }

    /**
     * Returns only ".zip" entries, or null when the path is not a directory or cannot be listed.
     */
    private File[] getBackUpZip(String path) {
        File dir = new File(path);
        File[] files = null;

        if ((dir != null) && (dir.isDirectory())) {
            files = dir.listFiles(new FilenameFilter() {

                @Override
                public boolean accept(File dir, String filename) {
                    return filename.endsWith(".zip");
                }

            });
        }
        return files;
    }

    /**
     * This is where the bulk of our work is done.  This function is called in a background thread and should generate a
     * new set of data to be published by the loader.
     */
    @Override
    public List<PackageInfo> loadInBackground() {
        return PackageUtil.loadThemePackages(mContext, mThemeType);
    }

    /**
     * Called when there is new data to deliver to the client.  The super class will take care of delivering it; the implementation
     * here just adds a little more logic.
     */
    @Override
    public void deliverResult(List<PackageInfo> apps) {
        if (isReset()) {
            // An async query came in while the loader is stopped.  We don't need the result.
            if (apps != null) {
                // The result is discarded while reset, so the list is emptied here and never
                // reaches a client.
                apps.clear();
            }
        } else {
            List<PackageInfo> oldApps = mApks;
            mApks = apps;

            if (isStarted()) {
                // If the Loader is currently started, we can immediately deliver its results.
                super.deliverResult(apps);
            }

            // At this point we can release the resources associated with 'oldApps' if needed; now that the new result is delivered we
            // know that it is no longer in use.
            if (oldApps != null && oldApps != apps) {
                oldApps.clear();
            }
        }
    }

    /**
     * Handles a request to cancel a load.
     */
    @Override
    public void onCanceled(List<PackageInfo> apps) {
        if (apps != null) {
            apps.clear();
        }
    }

    /**
     * Handles a request to completely reset the Loader.
     */
    @Override
    protected void onReset() {
        // Stopping first cancels any pending load before the cached list is cleared and dropped.
        super.onReset();
        // Ensure the loader is stopped
        onStopLoading();
        // At this point we can release the resources associated with 'apps' if needed.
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
        // Redelivering the cached list lets a restarted client show data without waiting for a new
        // load.
        if (mApks != null) {
            // If we currently have a result available, deliver it immediately.
            deliverResult(mApks);
        }

        // A loaded but empty list also triggers a reload, so an empty result never counts as
        // cached data.
        if (takeContentChanged() || mApks == null || mApks.size() <= 0) {
            // If the data has changed since the last time it was loaded or is not currently available, start a load.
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

    /**
     * Perform alphabetical comparison of package names.
     */
    public static class PackageNameComparator implements Comparator<PackageInfo> {
        /**
         * Each comparator holds its own collator for the default locale, so the order follows that
         * locale's rules.
         */
        private final Collator sCollator = Collator.getInstance();

        @Override
        public final int compare(PackageInfo a, PackageInfo b) {
            // Throws if either package name is null.
            return sCollator.compare(a.packageName, b.packageName);
        }
    }


}

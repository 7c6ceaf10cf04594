/*
 * Shows the details of one installed theme package, whose name arrives in the "pkg_name" extra.
 * onCreate reads that name and finishes when it is empty. It then registers a
 * PackageChangeReceiver that closes the screen if that package is added or removed, and onDestroy
 * unregisters it. getPageInfo asks PackageUtil for the package's theme struct and turns each
 * nonzero preview resource id into a page. initChildData then shows or hides the uninstall button
 * and the app, widget and dynamic sections from that struct, so getPageInfo must run before
 * initChildData.
 */
package com.calrelix.theme;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.calrelix.util.PackageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * show local package info
 */
public class LocalPackageInfoActivity extends PackageInfoActivity {
    private static final String TAG = LocalPackageInfoActivity.class
            .getSimpleName();
    /**
     * Extra key that callers such as LocalThemeFragment use to pass the package to show.
     */
    public static final String PKG_NAME = "pkg_name";
    /**
     * Theme data of the shown package; it stays null until getPageInfo loads it, so getAppName
     * returns null before then.
     */
    private PackageThemeStruct mPts;
    private BroadcastReceiver mPkgReceiver;
    private List<PageInfo> mPageInfos;
    /**
     * Package-private so that PackageChangeReceiver can compare broadcast package names against
     * it.
     */
    String mPkgName;

    public LocalPackageInfoActivity() {
        super();
        mPageInfos = new ArrayList<PageInfo>();
        mPkgReceiver = new PackageChangeReceiver(this);
    }

    public static class PackageThemeStruct {
        public String mAppName;
        public int[] previews;
        public boolean isSupportApp;
        public boolean isSupportWidget;
        public boolean isSupportDynamic;
    }

    @Override
    protected String getAppName() {
        return mPts == null ? null : mPts.mAppName;
    }

    @Override
    protected String getPackageInfoName() {
        return mPkgName;
    }

    @Override
    protected List<PageInfo> getPageInfo() {
        if (TextUtils.isEmpty(mPkgName)) {
            return null;
        }

        mPts = PackageUtil.getThemeStruct(this, mPkgName);
        if (mPts == null) {
            // The package has no theme data, so the screen closes, but the list is still returned
            // to the caller.
            finish();
            return mPageInfos;
        }

        if (mPts.previews != null) {
            for (int i = 0; i < mPts.previews.length; ++i) {
                if (mPts.previews[i] != 0) {
                    if (PackageUtil.isUriPreviewSupported()) {
                        Uri uri = Uri.parse("android.resource://" + mPkgName
                                + "/" + mPts.previews[i]);
                        mPageInfos.add(new PageInfo(null, uri));
                    } else {
                        Drawable drawable = PackageUtil.loadPreviewDrawable(this, mPts.previews[i], mPkgName);
                        mPageInfos.add(new PageInfo(null, drawable));
                    }
                }
            }
        } else {
            return mPageInfos;
        }
        return mPageInfos;
    }

    @Override
    protected String getType() {
        return "local";
    }

    @Override
    protected void initChildData() {
        // The host app's own package is its built-in theme, so it gets no uninstall button.
        boolean isSelfTheme = getPackageName().equals(mPkgName);
        mUninstallAppBtn.setVisibility(isSelfTheme ? View.GONE : View.VISIBLE);
        mAppThemeLayout.setVisibility(mPts.isSupportApp ? View.VISIBLE : View.GONE);
        mWidgetThemeLayout.setVisibility(mPts.isSupportWidget ? View.VISIBLE
                : View.GONE);
        mDynamicThemeLayout.setVisibility(mPts.isSupportDynamic ? View.VISIBLE
                : View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Intent intent = getIntent();
        if (intent != null) {
            mPkgName = intent.getStringExtra(PKG_NAME);
        }

        if (TextUtils.isEmpty(mPkgName)) {
            finish();
        }
        super.onCreate(savedInstanceState);

        // Package broadcasts carry the package name in a "package:" URI, so the filter needs that
        // data scheme to match them.
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        registerReceiver(mPkgReceiver, filter);
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(mPkgReceiver);
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

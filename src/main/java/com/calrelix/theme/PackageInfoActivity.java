/*
 * Provides an abstract detail screen for a theme package. It shows a ViewPager of preview pages
 * with a circle indicator, the package title, and buttons to open theme settings, uninstall, or
 * download. Subclasses supply the type ("local" or "net"), the page list, the title and the
 * package name. onCreate fetches the pages first, then binds the views, then runs initChildView,
 * initChildData and switchChild in that order, so subclass setup can use the bound buttons.
 * switchChild and PageFragmentAdapter both branch on getType to choose the layout and the image
 * source for each page.
 */
package com.calrelix.theme;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calrelix.util.ToastUtil;
import com.calrelix.vpindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

public abstract class PackageInfoActivity extends FragmentActivity implements View.OnClickListener {

    private static final String TAG = PackageInfoActivity.class.getSimpleName();
    public final static String LOCAL_TYPE = "local";
    public final static String NET_TYPE = "net";
    protected RelativeLayout mDownloadLayout;
    protected TextProgress mProgressBar;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private PageFragmentAdapter mAdapter;
    private TextView mPkgTitle;
    /**
     * Replaced by getPageInfo in onCreate. PageFragmentAdapter reads this list for both its count
     * and its items.
     */
    List<PageInfo> mPageInfos = new ArrayList<PageInfo>();
    private View mPackageInfoDownloadLayout;
    protected Button mDownloadBtn;
    protected Button mThemeSettingBtn;
    protected LinearLayout mTypeInfoLayout;
    protected TextView mProgress;
    protected ToastUtil mToastUtil;
    private View mViewPagerView;
    protected LinearLayout mAppThemeLayout;
    protected LinearLayout mWidgetThemeLayout;
    protected LinearLayout mDynamicThemeLayout;
    private CheckBox mAppCheckBox;
    private CheckBox mWidgetCheckBox;
    private CheckBox mDynamicCheckBox;
    protected ImageView mUninstallAppBtn;
    protected ImageView mCancleDownBtn;

    /**
     * Binds the shared views. It registers clicks only for the theme setting and uninstall
     * buttons; subclasses register the rest in initChildData.
     */
    protected void initChildView() {
        mDownloadLayout = (RelativeLayout) findViewById(R.id.download_layout);
        mProgressBar = (TextProgress) findViewById(R.id.download_progress_bar);
        mDownloadBtn = (Button) findViewById(R.id.download_btn);

        mThemeSettingBtn = (Button) findViewById(R.id.theme_setting_btn);
        mProgress = (TextView) findViewById(R.id.process);

        mAppThemeLayout = (LinearLayout) findViewById(R.id.app_theme_layout);
        mWidgetThemeLayout = (LinearLayout) findViewById(R.id.widget_theme_layout);
        mDynamicThemeLayout = (LinearLayout) findViewById(R.id.dynamic_theme_layout);

        mAppCheckBox = (CheckBox) findViewById(R.id.check_box_app);
        mWidgetCheckBox = (CheckBox) findViewById(R.id.check_box_widget);
        mDynamicCheckBox = (CheckBox) findViewById(R.id.check_box_dynamic);

        mPackageInfoDownloadLayout = findViewById(R.id.package_info_download);
        mUninstallAppBtn = (ImageView) findViewById(R.id.uninstall_app);
        mCancleDownBtn = (ImageView) findViewById(R.id.cancle_download);

        mThemeSettingBtn.setOnClickListener(this);
        mUninstallAppBtn.setOnClickListener(this);
    }

    /**
     * Local packages show the package info section and the theme setting button. Net packages hide
     * the type info, show the download button and disable all three check boxes. The progress text
     * is hidden in both cases.
     */
    private void switchChild() {
        if (getType().equals(LOCAL_TYPE)) {
            mPackageInfoDownloadLayout.setVisibility(View.VISIBLE);
            mDownloadBtn.setVisibility(View.GONE);
            mThemeSettingBtn.setVisibility(View.VISIBLE);
            mProgress.setVisibility(View.GONE);
        } else {
            mTypeInfoLayout.setVisibility(View.GONE);
            mDownloadBtn.setVisibility(View.VISIBLE);
            mThemeSettingBtn.setVisibility(View.GONE);
            mProgress.setVisibility(View.GONE);

            mAppCheckBox.setEnabled(false);
            mWidgetCheckBox.setEnabled(false);
            mDynamicCheckBox.setEnabled(false);
        }
    }

    protected abstract String getType();

    protected abstract String getPackageInfoName();

    protected abstract void initChildData();

    protected abstract String getAppName();

    protected abstract List<PageInfo> getPageInfo();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects a window feature request once
        // content has been added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.apply_theme_layout);
        mToastUtil = new ToastUtil(this);
        // Fetched before the adapter is attached, so the pager's first count already reflects the
        // subclass pages.
        mPageInfos = getPageInfo();
        mPkgTitle = (TextView) findViewById(R.id.pkg_name);

        mViewPagerView = findViewById(R.id.view_preview);

        mTypeInfoLayout = (LinearLayout) findViewById(R.id.type_info_view);
        mAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        // Setting the adapter before setViewPager gives the indicator a pager that already has
        // pages to count.
        mPager.setAdapter(mAdapter);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);

        // Converts 5dp to pixels; for example, a density of 2.0 gives a 10px dot radius for both
        // normal and selected dots.
        final float dp = getResources().getDisplayMetrics().density;
        mIndicator.setShowNum(false);
        mIndicator.setRadius(5 * dp);
        mIndicator.setRadiusSelect(5 * dp);
        mIndicator.setTextSize(16);

        initChildView();
        // initChildData runs after initChildView, so subclasses can use the buttons bound there.
        initChildData();
        switchChild();

        mPkgTitle.setText(getAppName());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The uninstall request (code 11) gets no handling here beyond the default.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.theme_setting_btn) {
            Intent mIntent = new Intent(PackageInfoActivity.this, ThemeSettingActivity.class);
            // Opens theme settings and finishes, so Back does not return to this screen.
            startActivity(mIntent);
            finish();
        } else if (v.getId() == R.id.uninstall_app) {
            // A "package:" URI with ACTION_DELETE asks the system to uninstall the named package.
            // For example, a package name of a.b gives "package:a.b".
            Uri mUri = Uri.parse("package:" + getPackageInfoName());
            Intent mDeleteIntent = new Intent(Intent.ACTION_DELETE, mUri);
            PackageInfoActivity.this.startActivityForResult(mDeleteIntent, 11);
        }
    }

    /**
     * Creates one PageFragment per PageInfo. Net pages pass the URL, local pages pass the Uri, and
     * any other type falls back to the Uri.
     */
    class PageFragmentAdapter extends FragmentPagerAdapter {

        public PageFragmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mPageInfos.size();
        }

        @Override
        public Fragment getItem(int position) {
            PageInfo info = mPageInfos.get(position);
            if (PackageInfoActivity.this.getType().equals(LOCAL_TYPE)) {
                return PageFragment.newInstance(info.content, info.mUri);
            } else if (PackageInfoActivity.this.getType().equals(NET_TYPE)) {
                return PageFragment.newInstance(info.content, info.url);
            }
            return PageFragment.newInstance(info.content, info.mUri);
        }

    }

    /**
     * An inner class, so its resource-id constructors can call the enclosing activity's
     * getResources(). A drawable id of 0 means no image.
     */
    public class PageInfo {

        String content;
        private Drawable drawable;
        String url;
        Uri mUri;

        @SuppressWarnings("deprecation")
        public PageInfo(int content, int drawable) {
            // Here content is a string resource id, resolved at construction time rather than when
            // the page is shown.
            this.content = getResources().getString(content);
            if (drawable == 0) {
                this.drawable = null;
            } else {
                this.drawable = getResources().getDrawable(drawable);
            }

        }

        public PageInfo(String content, int drawable) {
            this.content = content;
            if (drawable == 0) {
                this.drawable = null;
            } else {
                this.drawable = getResources().getDrawable(drawable);
            }
        }

        public PageInfo(int content, Drawable drawable) {
            this.content = getResources().getString(content);
            this.drawable = drawable;
        }

        public PageInfo(String content, Drawable drawable) {
            this.content = content;
            this.drawable = drawable;

        }

        public PageInfo(String content, Uri uri) {
            this.content = content;
            this.mUri = uri;
        }

        public PageInfo(String content, String url) {
            this.content = content;
            this.url = url;
        }
    }
}

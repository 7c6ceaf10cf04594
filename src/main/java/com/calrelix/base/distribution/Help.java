/*
 * Shows a full-screen pager of help images, then moves on to a target activity. onCreate reads the
 * launch target from the extras and builds a MetaDataReader for the package picked by
 * getPackageNameFromIntent. It then loads the image ids from an intent extra or that package's
 * meta-data. If there are none, it calls accept at once. Otherwise each image becomes a PageInfo,
 * PageFragmentAdapter turns each one into a PageFragment, and the enter image shows only on the
 * last page. Tapping it calls accept, which stores the version code and then starts the target and
 * finishes.
 */
package com.calrelix.base.distribution;

import android.content.Intent;
import android.content.pm.PackageManager.NameNotFoundException;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.calrelix.base.R;
import com.calrelix.base.about.AboutUtils;
import com.calrelix.base.about.MetaDataReader;
import com.calrelix.vpindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Help extends FragmentActivity {
    private static final String TAG = "Help";

    private int PAGE_COUNT = 1;
    private int PAGE_MAX_INDEX = PAGE_COUNT - 1;
    private int[] mTextIds;
    private int[] mImageIds;

    private PageFragmentAdapter mAdapter;
    private ViewPager mPager;
    private CirclePageIndicator mIndicator;
    private MetaDataReader metaDataReader;
    ImageView mEnterIv;

    /**
     * Filled once in onCreate before the adapter is attached; the adapter reads this list live for
     * its count and items, so it must be complete before setAdapter.
     */
    List<PageInfo> mPageInfos;
    {
        mPageInfos = new ArrayList<PageInfo>();
    }

    private String mLaunchPackage;
    private String mLaunchClass;
    private Intent mLaunchIntent;

    /**
     * Look for intent extra "com.calrelix.base.extra.PACKAGE_NAME" in
     * {@code intent} and return its value if it names an installed package.
     * 
     * @return The value of the extra, or else the calling package, or else
     *         this application's own package name.
     */
    protected String getPackageNameFromIntent(Intent intent) {
        String packageName = null;
        // A named package is checked against installed applications; an unknown name is logged and
        // dropped, so the lookup falls back to the caller and then to this app.
        if (intent.hasExtra("com.calrelix.base.extra.PACKAGE_NAME")) {
            packageName = intent.getStringExtra("com.calrelix.base.extra.PACKAGE_NAME");
            try {
                getPackageManager().getApplicationInfo(packageName, 0);
            } catch (NameNotFoundException e) {
                Log.e(TAG, "Package name " + packageName + " is not valid.", e);
                packageName = null;
            }
        }

        if (packageName == null) {
            // getCallingPackage is null unless this activity was started for a result, which is
            // why a second fallback follows.
            packageName = getCallingPackage();
        }

        if (packageName == null) {
            packageName = getPackageName();
        }

        return packageName;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //hide notification bar
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // requestWindowFeature must run before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        setContentView(R.layout.layout_paged_view);

        // Extras may be absent; the launch fields then stay null, and startOriginalActivity only
        // finishes.
        final Bundle configuration = getIntent().getExtras();
        if (configuration != null) {
            mLaunchPackage = configuration.getString("com.calrelix.base.extra.launch_activity_package");
            mLaunchClass = configuration.getString("com.calrelix.base.extra.launch_activity_class");
            mLaunchIntent = configuration
                    .getParcelable("com.calrelix.base.extra.launch_activity_intent");
        }

        // Set up the XML resources to parse for metadata
        Map<String, String> metaDataResources = new HashMap<String, String>();
        metaDataResources.put("helps",
                "com.calrelix.base.metadata.HELP");

        String packageNameToScan = getPackageNameFromIntent(getIntent());
        try {
            metaDataReader = new MetaDataReader(getApplicationContext(), packageNameToScan,
                    metaDataResources);
        } catch (NameNotFoundException e) {
            // Rethrown unchecked, so onCreate fails rather than continuing without a reader that
            // getHelpImages needs.
            throw new IllegalArgumentException("Package name '" + packageNameToScan
                    + "' doesn't exist.");
        }

        // Must come after metaDataReader is built, since getHelpImages reads it.
        mImageIds = getHelpImages(packageNameToScan, getIntent());
        
        if (mImageIds == null || mImageIds.length == 0) {
            // With no images there is nothing to show: accept continues straight on, and return
            // skips all view setup.
            accept();
            return;
        }

        for (int i = 0; i < mImageIds.length; i++) {
            // Pages get null text, so PageFragment hides its text view and shows only the image.
            mPageInfos.add(new PageInfo(null, mImageIds[i]));
        }
        
        mEnterIv = (ImageView) findViewById(R.id.enter);
        mEnterIv.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                accept();
            }
        });
        
        // With a single page, no page change to a last page ever occurs, so the button is shown up
        // front.
        if (mPageInfos.size() == 1) {
            mEnterIv.setVisibility(View.VISIBLE);
        }
        
        mAdapter = new PageFragmentAdapter(getSupportFragmentManager());
        mPager = (ViewPager) findViewById(R.id.pager);
        mPager.setAdapter(mAdapter);
        mIndicator = (CirclePageIndicator) findViewById(R.id.indicator);
        mIndicator.setViewPager(mPager);
        
        mIndicator.setOnPageChangeListener(new OnPageChangeListener() {
            
            @Override
            public void onPageSelected(int position) {
                // Only the last page shows the button; with 3 pages, positions 0 and 1 hide it and
                // position 2 shows it.
                if (position < mPageInfos.size() - 1) {
                    mEnterIv.setVisibility(View.GONE);
                } else {
                    mEnterIv.setVisibility(View.VISIBLE);
                }
            }
            
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                
            }
            
            @Override
            public void onPageScrollStateChanged(int state) {
                
            }
        });
        
        // Radii are given in dp and scaled to pixels; at density 2.0 that is 12 and 16 pixels. The
        // text size 16 is passed unscaled.
        final float density = getResources().getDisplayMetrics().density;
        mIndicator.setRadius(6 * density);
        mIndicator.setRadiusSelect(8 * density);
        mIndicator.setShowNum(true);
        mIndicator.setTextSize(16);
    }

    void startOriginalActivity() {
        // A full stored intent wins over the package/class pair, and the pair is used only when
        // both parts are present.
        if (mLaunchIntent != null || (mLaunchPackage != null && mLaunchClass != null)) {
            final Intent launchIntent;

            if (mLaunchIntent != null) {
                launchIntent = mLaunchIntent;
                // The stored intent is changed in place: its LAUNCHER category is removed before
                // it is reused.
                launchIntent.removeCategory(Intent.CATEGORY_LAUNCHER);
            } else {
                launchIntent = new Intent();
                launchIntent.setClassName(mLaunchPackage, mLaunchClass);
            }
            // FORWARD_RESULT hands this activity's result target to the started activity, so a
            // caller waiting for a result gets it from the target.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
            startActivity(launchIntent);
        }
        // Runs whether or not a target was started, so Help never stays on the back stack.
        finish();
    }

    void accept() {
        // The version code is stored before leaving, so it is saved even when no target is
        // started.
        EulaOrNewVersion.storeCurrentVersionCode(this);
        startOriginalActivity();
    }

    /**
     * Resolves text and image eagerly through the activity's resources; the int overloads take
     * resource ids, and the String/Drawable ones take values directly.
     */
    class PageInfo {
        String content;
        Drawable drawable;
        public PageInfo(String title, int cover) {
            content = title;
            this.drawable = getResources().getDrawable(cover);
        }
        public PageInfo(String title, Drawable cover) {
            content = title;
            this.drawable = cover;
        }
        public PageInfo(int title, int cover) {
            content = getResources().getString(title);
            this.drawable = getResources().getDrawable(cover);
        }
        public PageInfo(int title, Drawable cover) {
            content = getResources().getString(title);
            this.drawable = cover;
        }
    }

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
            // A new fragment is built from the stored PageInfo values each time the pager asks for
            // a position.
            return PageFragment.newInstance(mPageInfos.get(position).content,
                    mPageInfos.get(position).drawable);
        }
    }


    /**
     * Returns the help image resource ids given by the intent extra
     * "com.calrelix.base.extra.HELP_RESOURCE" or, failing that, by the
     * "com.calrelix.base.metadata.HELP" meta-data of {@code packageName}.
     */
    protected int[] getHelpImages(String packageName, Intent intent) {
        return AboutUtils.getTypeResourcesExtraOrMetadata(metaDataReader, this, packageName,
                intent, "com.calrelix.base.extra.HELP_RESOURCE",
                "com.calrelix.base.metadata.HELP");
    }
}

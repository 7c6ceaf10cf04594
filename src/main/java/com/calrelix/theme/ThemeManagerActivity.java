/*
 * Builds the two tab fragments once in onCreate, each given the optional theme type as an
 * argument, and shows them in a ViewPager with a TabPageIndicator as its tab strip. The adapter
 * serves fragments and titles from two parallel arrays, so index 0 is the local tab and index 1
 * the net tab in both.
 */
package com.calrelix.theme;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.calrelix.vpindicator.TabPageIndicator;
import com.calrelix.vpindicator.TitleProvider;

/**
 * Shows the installed themes and the server themes in two tabs. The extra "pager_index" picks the
 * tab to open on and "theme_type" the type both tabs show.
 */
public class ThemeManagerActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tab_main);

        ThemeType themeType = (ThemeType) getIntent().getSerializableExtra("theme_type");
        // Without a type the fragments get no arguments and keep their own default types.
        Bundle localArgs = null;
        Bundle netArgs = null;
        if (themeType != null) {
            localArgs = new Bundle();
            localArgs.putSerializable("type", themeType);
            netArgs = new Bundle();
            // The two fragments read the type under different keys: "type" for the local one,
            // NetThemeFragment.THEME_TYPE for the net one.
            netArgs.putSerializable(NetThemeFragment.THEME_TYPE, themeType);
        }
        Fragment[] fragments = new Fragment[] {
                Fragment.instantiate(this, LocalThemeFragment.class.getName(), localArgs),
                Fragment.instantiate(this, NetThemeFragment.class.getName(), netArgs) };
        String[] titles = new String[] { getString(R.string.local_theme_label),
                getString(R.string.net_theme_label) };

        ViewPager pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new ThemeTabAdapter(fragments, titles));
        // Without the "pager_index" extra the pager opens on index 0, the local themes tab.
        pager.setCurrentItem(getIntent().getIntExtra("pager_index", 0));
        TabPageIndicator indicator = (TabPageIndicator) findViewById(R.id.pager_header);
        indicator.setViewPager(pager);
    }

    class ThemeTabAdapter extends FragmentPagerAdapter implements TitleProvider {
        private final Fragment[] mFragments;
        private final String[] mTitles;

        ThemeTabAdapter(Fragment[] fragments, String[] titles) {
            super(getSupportFragmentManager());
            mFragments = fragments;
            mTitles = titles;
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt instance; FragmentPagerAdapter asks for it only when its
            // FragmentManager holds no fragment for this position yet.
            return mFragments[position];
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }

        @Override
        public String getTitle(int position) {
            // Titles match the fragments by index, so both arrays must keep the same order and
            // length.
            return mTitles[position];
        }

        @Override
        public Drawable getIcon(int position) {
            // No tab shows an icon.
            return null;
        }
    }
}

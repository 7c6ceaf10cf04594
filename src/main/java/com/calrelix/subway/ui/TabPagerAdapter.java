/*
 * Fragment pager adapter that keeps an ordered list of tabs and supplies their titles and icons to
 * a tab indicator. The constructor installs itself on the pager and binds the indicator to that
 * pager. Tabs are then added one at a time, each addition notifying both the adapter and the
 * indicator. Fragments are created by class name with the tab's arguments when the pager asks for
 * a position.
 */
package com.calrelix.subway.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.calrelix.vpindicator.PageIndicator;
import com.calrelix.vpindicator.TabPageIndicator;
import com.calrelix.vpindicator.TitleProvider;

import java.util.ArrayList;

public class TabPagerAdapter extends FragmentPagerAdapter implements TitleProvider {

  private final Context context;
  private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>();
  private final ViewPager viewPager;
  private final TabPageIndicator tabIndicator;

  public TabPagerAdapter(FragmentActivity activity, ViewPager pager, PageIndicator indicator) {
    super(activity.getSupportFragmentManager());
    context = activity;
    viewPager = pager;
    // The indicator passed in must be a TabPageIndicator, or this cast throws ClassCastException.
    tabIndicator = (TabPageIndicator) indicator;
    viewPager.setAdapter(this);
    tabIndicator.setViewPager(viewPager);
  }

  public void addTab(Class<?> clss, Bundle args, int titleResource, int iconResource) {
    // A resource id of 0 means none, so the title or icon is then null.
    TabInfo info = new TabInfo(clss, args, titleResource == 0 ? null : context
        .getString(titleResource), iconResource == 0 ? null : context
        .getResources().getDrawable(iconResource));
    tabs.add(info);
    notifyDataSetChanged();
    tabIndicator.notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return tabs.size();
  }

  @Override
  public Drawable getIcon(int position) {
    return tabs.get(position).icon;
  }

  @Override
  public Fragment getItem(int position) {
    TabInfo info = tabs.get(position);
    return Fragment.instantiate(context, info.fragmentClass.getName(), info.args);
  }

  @Override
  public String getTitle(int position) {
    return tabs.get(position).title;
  }

}

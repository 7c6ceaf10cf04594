package com.calrelix.vpindicator;

import android.support.v4.view.ViewPager;

/**
 * A view that shows which page of a ViewPager is current.
 */
public interface PageIndicator {
	/**
	 * Binds the indicator to the pager it follows.
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Rebuilds the indicator after the pager's adapter changed.
	 */
	public void notifyDataSetChanged();
}

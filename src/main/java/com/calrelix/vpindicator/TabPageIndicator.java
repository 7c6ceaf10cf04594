/*
 * Builds a horizontally scrollable row of equal-width text tabs, one per page of the bound
 * ViewPager. Each tab takes its title and leading icon from the adapter cast to TitleProvider.
 * setViewPager makes this view the pager's page-change listener and builds the tabs. Clicking a
 * tab sets the pager's current item from the index in the tab's tag, and the pager's
 * onPageSelected callback recolors the tabs through selectTab. Scroll callbacks are ignored.
 */
package com.calrelix.vpindicator;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows one tab per page of a ViewPager, with the title and icon from the pager's adapter (a
 * TitleProvider). A tap on a tab selects its page, and swiping the pager selects the tab.
 */
public class TabPageIndicator extends HorizontalScrollView implements PageIndicator,
		ViewPager.OnPageChangeListener {
	private static final int SELECTED_BACKGROUND = Color.rgb(0x1e, 0x5a, 0x9c);
	private static final int NORMAL_BACKGROUND = Color.rgb(0xdd, 0xdd, 0xdd);

	private final LinearLayout tabLayout;
	private ViewPager viewPager;

	/**
	 * Needs setViewPager to have run first; the tag is the Integer index set in
	 * notifyDataSetChanged.
	 */
	private final View.OnClickListener tabClickListener = new View.OnClickListener() {
		public void onClick(View view) {
			viewPager.setCurrentItem((Integer) view.getTag());
		}
	};

	public TabPageIndicator(Context context) {
		this(context, null);
	}

	public TabPageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		setHorizontalScrollBarEnabled(false);
		// With fillViewport set, the layout stretches to the view's width when the tabs are
		// narrower, so the weighted tabs share that width.
		setFillViewport(true);
		tabLayout = new LinearLayout(context);
		addView(tabLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
	}

	public void setViewPager(ViewPager view) {
		viewPager = view;
		viewPager.setOnPageChangeListener(this);
		notifyDataSetChanged();
	}

	public void notifyDataSetChanged() {
		tabLayout.removeAllViews();
		PagerAdapter adapter = viewPager.getAdapter();
		// The adapter must implement TitleProvider or this cast throws ClassCastException. A null
		// adapter fails at getCount below.
		TitleProvider titles = (TitleProvider) adapter;
		for (int i = 0; i < adapter.getCount(); i++) {
			TextView tab = new TextView(getContext());
			tab.setTag(i);
			tab.setGravity(Gravity.CENTER);
			// The padding values are raw pixels.
			tab.setPadding(8, 12, 8, 12);
			tab.setText(titles.getTitle(i));
			tab.setCompoundDrawablesWithIntrinsicBounds(titles.getIcon(i), null, null, null);
			tab.setOnClickListener(tabClickListener);
			// Zero width with weight 1 gives every tab an equal share of the row.
			tabLayout.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
		}
		// Clamped so that a current item past the end of the adapter still selects the last tab.
		// With no pages the index is -1, and no tab exists to select.
		selectTab(Math.min(viewPager.getCurrentItem(), adapter.getCount() - 1));
	}

	private void selectTab(int index) {
		for (int i = 0; i < tabLayout.getChildCount(); i++) {
			TextView tab = (TextView) tabLayout.getChildAt(i);
			// Only the tab at index gets the selected state and colors; an out-of-range index
			// leaves every tab normal.
			boolean selected = i == index;
			tab.setSelected(selected);
			tab.setBackgroundColor(selected ? SELECTED_BACKGROUND : NORMAL_BACKGROUND);
			tab.setTextColor(selected ? Color.WHITE : Color.BLACK);
		}
	}

	public void onPageScrollStateChanged(int state) {
	}

	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	public void onPageSelected(int position) {
		selectTab(position);
	}
}

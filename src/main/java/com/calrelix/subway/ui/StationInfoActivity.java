/*
 * Station detail screen without a title bar. It shows the current station's pinyin name and two
 * tabs (timetable and exits) held in a ViewPager with a page indicator, through TabPagerAdapter.
 * The map button opens either the AMap view or the static map, depending on the map switch
 * preference.
 */
package com.calrelix.subway.ui;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;

import com.calrelix.china.subway.R;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.subway.station.Station;
import com.calrelix.vpindicator.PageIndicator;

public class StationInfoActivity extends FragmentActivity implements View.OnClickListener {

	/* pager and tab management */
	private PageIndicator pageIndicator;
	private ViewPager pager;
	private TabPagerAdapter tabAdapter;

	private Station station;

	private MapHost dataSource = SubwayApplication.mapCallback;

	private SharedPreferences prefs = SubwayApplication.getPreferences();

	private void bindClick(int viewId) {
		findViewById(viewId).setOnClickListener(this);
	}

	private void openMap() {
		// Defaults to true, so the AMap view opens unless StationGaoDeMap has stored false.
		if (prefs.getBoolean(getResources().getString(R.string.google_map_switch_key), true)) {
			startActivity(new Intent(this, StationGaoDeMap.class));
		} else {
			startActivity(new Intent(this, StationStaticMap.class));
		}
	}

	public int getLayoutId() {
		return R.layout.layout_stationinfo_tab;
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.viewToMaps:
			openMap();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes before
		// super.onCreate and setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE); // 无标题栏
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		station = dataSource.getCurrentStation();
                
		pager = (ViewPager) findViewById(R.id.pager);
		pageIndicator = (PageIndicator) findViewById(R.id.pager_header);

		// set up tab pager
		tabAdapter = new TabPagerAdapter(this, pager, pageIndicator);
		// The tabs are added in order, so the timetable is page 0 and the exits are page 1.
		tabAdapter.addTab(StationTimeTableFragment.class, null, R.string.tab_time_label, 0);
		tabAdapter.addTab(StationExitFragment.class, null, R.string.tab_info_label, 0);
		FileLocator.setText(this,R.id.title_station_info,station.getPinyin());
		bindClick(R.id.viewToMaps);
	}
}

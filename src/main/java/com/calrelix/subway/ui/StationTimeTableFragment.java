/*
 * Shows the current station's timetable in a white list view, using a TimeTableAdapter built from
 * the station's platforms and the current city.
 */
package com.calrelix.subway.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.TimeTableAdapter;

public class StationTimeTableFragment extends SubwayBaseFragment {
  private ListView listView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with no parent, so no layout params from the container are applied.
    return inflater.inflate(R.layout.station_info_listview, null);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    // Must run first: it fills the city and station fields that the adapter below reads.
    super.onViewCreated(view, savedInstanceState);
    listView = (ListView) view.findViewById(R.id.time_or_exit);
    listView.setBackgroundColor(Color.WHITE);
    TimeTableAdapter timeTableAdapter = new TimeTableAdapter(getActivity(),
        R.layout.list_item_time_table, station.getPlatforms(), city);
    listView.setAdapter(timeTableAdapter);
  }
}

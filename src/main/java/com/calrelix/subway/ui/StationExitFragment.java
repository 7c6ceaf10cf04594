/*
 * Shows the current station's exits in a white list view, using a StationExitAdapter built from
 * the station's routes. The station field is filled by SubwayBaseFragment.onViewCreated, so the
 * super call must come before the adapter is built.
 */
package com.calrelix.subway.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.StationExitAdapter;

public class StationExitFragment extends SubwayBaseFragment {
  private ListView listView;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflated with no parent, so no layout params from the container are applied.
    return inflater.inflate(R.layout.station_info_listview, null);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    listView = (ListView) view.findViewById(R.id.time_or_exit);
    listView.setBackgroundColor(Color.WHITE);
    StationExitAdapter stationExitAdapter = new StationExitAdapter(
        getActivity(), R.layout.list_item_station_exit, station.getRoutes(),
        station);
    listView.setAdapter(stationExitAdapter);
  }

}

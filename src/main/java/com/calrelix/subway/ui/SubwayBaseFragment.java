/*
 * Base for station detail fragments. When the view is created, it copies the current city and
 * station from the application's map callback into protected fields, which subclasses can read
 * after calling super.onViewCreated.
 */
package com.calrelix.subway.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.calrelix.subway.MapHost;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.station.Station;

public class SubwayBaseFragment extends Fragment {
  protected City city;
  protected Station station;
  private MapHost mapHost = SubwayApplication.mapCallback;

  private void loadCityAndStation() {
    city = mapHost.getCurrentCity();
    station = mapHost.getCurrentStation();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    loadCityAndStation();
  }

}

/*
 * Settings screen that adds the main preferences to the update-options screen and keeps the
 * summary of the station-name list preference in step with its stored value. onCreate lets the
 * parent add its own preference resource, then adds these preferences, sets the first summary and
 * registers for changes; onDestroy unregisters. Only the values "1", "2" and "3" set a summary;
 * any other value leaves it unchanged.
 */
package com.calrelix.subway.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.ListPreference;
import android.view.Window;

import com.calrelix.china.subway.R;
import com.calrelix.subway.SubwayApplication;

/**
 * Change the settings here.
 */
public class SubwayPreferences extends UpdateOptionsActivity implements
    SharedPreferences.OnSharedPreferenceChangeListener {

  private SharedPreferences appPreferences;
  private ListPreference stationNamePref;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Window features must be requested before content is added, and the parent's onCreate adds
    // preferences, so this call comes first.
    requestWindowFeature(Window.FEATURE_NO_TITLE);
    super.onCreate(savedInstanceState);
    appPreferences = SubwayApplication.getPreferences();
    setTitle(getResources().getString(R.string.menu_preferences));
    addPreferencesFromResource(R.xml.preferences);
    stationNamePref = (ListPreference) getPreferenceManager().findPreference(
        getString(R.string.stationName_switch_key));
    // A missing value defaults to "3" here, so a fresh install shows the type-3 summary.
    if ("1".equalsIgnoreCase(appPreferences.getString(
        getString(R.string.stationName_switch_key), "3"))) {
      stationNamePref.setSummary(getString(R.string.stationName_type_value)
          + getString(R.string.stationName_type_1));
    } else if ("2".equalsIgnoreCase(appPreferences.getString(
        getString(R.string.stationName_switch_key), "3"))) {
      stationNamePref.setSummary(getString(R.string.stationName_type_value)
          + getString(R.string.stationName_type_2));
    } else if ("3".equalsIgnoreCase(appPreferences.getString(
        getString(R.string.stationName_switch_key), "3"))) {
      stationNamePref.setSummary(getString(R.string.stationName_type_value)
          + getString(R.string.stationName_type_3));
    }
    appPreferences.registerOnSharedPreferenceChangeListener(this);
  }

  @Override
  public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
      String key) {
    if (key.equals(getString(R.string.stationName_switch_key))) {
      // Here a missing value reads as the empty string, which matches no case.
      if ("1".equals(sharedPreferences.getString(key, ""))) {
        stationNamePref.setSummary(getString(R.string.stationName_type_value)
            + getString(R.string.stationName_type_1));
      } else if ("2".equals(sharedPreferences.getString(key, ""))) {
        stationNamePref.setSummary(getString(R.string.stationName_type_value)
            + getString(R.string.stationName_type_2));
      } else if ("3".equals(sharedPreferences.getString(key, ""))) {
        stationNamePref.setSummary(getString(R.string.stationName_type_value)
            + getString(R.string.stationName_type_3));
      }
    }
  }

  @Override
  protected void onDestroy() {
    // Unregistered to balance the registration in onCreate.
    appPreferences.unregisterOnSharedPreferenceChangeListener(this);
    super.onDestroy();
  }

}

/*
 * Preference screen for update options. onCreate adds the update-strategy preferences and stores
 * the screen's shared preferences in prefs, which readUpdateState reads on every resume.
 * Subclasses such as SubwayPreferences call super.onCreate, so these entries come before their
 * own. Every preference change is accepted, since onPreferenceChange returns true.
 */
package com.calrelix.subway.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.Preference;
import android.preference.PreferenceActivity;

import com.calrelix.china.subway.R;

public class UpdateOptionsActivity extends PreferenceActivity implements
		Preference.OnPreferenceChangeListener {
  protected SharedPreferences prefs;

  public void readUpdateState() {
	    long lastCheck = prefs.getLong(getString(R.string.prefs_key_last_update), 0L);
	    int updateState = prefs.getInt(getString(R.string.prefs_key_update_status), -1);
}

@Override
protected void onCreate(Bundle savedInstanceState) {
  super.onCreate(savedInstanceState);
  addPreferencesFromResource(R.xml.prefs_update_strategy);
  // prefs stays null until this runs; onResume, which follows onCreate, is the first reader.
  prefs = getPreferenceScreen().getSharedPreferences();

}

@Override
protected void onDestroy() {
  super.onDestroy();
}

@Override
protected void onPause() {
  super.onPause();
}

@Override
  public boolean onPreferenceChange(Preference preference, Object newValue) {
    return true;
  }

@Override
protected void onResume() {
  super.onResume();
  readUpdateState();
}

public void onSharedPreferenceChanged(SharedPreferences sharedPreferences,
    String key) {
}

}

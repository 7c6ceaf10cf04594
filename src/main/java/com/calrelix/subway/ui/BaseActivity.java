/*
 * Abstract base activity that inflates the layout a subclass returns from getLayoutId, loads the
 * default shared preferences into a field, then runs the optional setUp hook, so both views and
 * preferences are ready there.
 */
package com.calrelix.subway.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

public abstract class BaseActivity extends Activity {

	protected SharedPreferences preferences;
	
	protected abstract int getLayoutId();
	
	protected void setUp() {
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(getLayoutId());
		preferences = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		setUp();
	}
	
}

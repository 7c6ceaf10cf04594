/*
 * Shows a dialog that asks whether to close the download manager, with the launching intent's
 * "serviceIntent" extra kept for the listeners. The close button, the restart button and key
 * presses are handled by StopServiceClickListener, ExitClickListener and BackKeyListener, each
 * given this activity.
 */
package com.calrelix.subway.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;

import com.calrelix.china.subway.R;

public class DesActivity extends Activity {

	Intent serviceIntent;
	/**
	 * While true, the activity finishes itself whenever it comes back to the foreground.
	 */
	boolean finishOnResume;
	private AlertDialog dialog;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		serviceIntent = getIntent().getParcelableExtra("serviceIntent");
		if (dialog == null) {
			dialog = new AlertDialog.Builder(this).setTitle(getString(R.string.download_manager)).setMessage(getString(R.string.download_isclose))
					.setPositiveButton(getString(R.string.download_close), new StopServiceClickListener(this))
					.setNegativeButton(getString(R.string.download_restart), new ExitClickListener(this)).setOnKeyListener(new BackKeyListener(this)).create();
			dialog.show();
		} else {
			finish();
		}
	}

	@Override
	protected void onResume() {
		if (finishOnResume) {
			finish();
		}
		super.onResume();
	}


}

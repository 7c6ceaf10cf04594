/*
 * Launch screen that shows the welcome layout and, when external storage is mounted, runs
 * StartupTask on a background thread. Otherwise it shows an error dialog whose OK button is
 * handled by StartExitListener.
 */
package com.calrelix.subway.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;

import com.calrelix.china.subway.R;
import com.calrelix.subway.SubwayApplication;

public class StartActivity extends Activity {

	/**
	 * Created while the activity is constructed, so it is bound to the main thread's looper.
	 */
	Handler handler = new Handler();

	/**
	 * 显示请插入SD卡对话框
	 */
	private void showNoSdcardDialog() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle(R.string.dialog_error_title)
				.setMessage(R.string.error_message_no_sdcard)
				.setPositiveButton(R.string.string_ok,
						new StartExitListener(StartActivity.this))
				.setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * 在后台运行程序
	 */
	private void loadDataInBackground() {
		new Thread(new StartupTask(StartActivity.this)).start();
	}

	SharedPreferences prefs = SubwayApplication.getPreferences();

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		setContentView(R.layout.welcome);
		// Data loading needs the external storage, so nothing starts without it.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			showNoSdcardDialog();
		} else {
			loadDataInBackground();
		}
	}

}

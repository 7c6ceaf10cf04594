package com.calrelix.subway.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.SubwayApplication;

public class StatementActivity extends Activity implements View.OnClickListener {

	private Button okButton;
	private Button cancelButton;
	private ImageView checkedIcon;
	private TextView copyrightText;
	private View checkBox;
	private boolean accepted;
	private SharedPreferences prefs = SubwayApplication.getPreferences();

	/**
	 * @return true if the pronouncement should be shown to the user
	 *  提示用户信息
	 */
	private boolean shouldShowPronouncement() {
		// Defaults to true, so the statement shows until OK is pressed with the box ticked.
		return prefs.getBoolean("pronouncement", true);
	}

	/**
	 * Generates ui for copyright and other info
	 */
	private void showCopyright() {
		setContentView(R.layout.copyright);
		okButton = (Button) findViewById(R.id.right_ok);
		cancelButton = (Button) findViewById(R.id.right_cancle);
		checkedIcon = (ImageView) findViewById(R.id.ischecked);
		copyrightText = (TextView) findViewById(R.id.copyrighttext);
		checkBox = findViewById(R.id.checkbox);
		// Adds 13.4 extra pixels between lines and scales the line height by 0.8.
		copyrightText.setLineSpacing(13.4f, 0.8f);
		okButton.setClickable(false);
		okButton.setOnClickListener(this);
		cancelButton.setOnClickListener(this);
		checkBox.setOnClickListener(this);
	}

	/**
	 * 函数切换到地铁图具体实现
	 */
	private void startSubwayActivity() {
		startActivity(new Intent(getBaseContext(), SubwayActivity.class));
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.right_ok) {
			if (accepted) {
				// Without the tick, nothing is stored and the statement appears again on the next
				// launch.
				prefs.edit().putBoolean("pronouncement", false).commit();
			}
			startSubwayActivity();
			finish();
		} else if (view.getId() == R.id.right_cancle) {
			finish();
		}
		// A separate check from the buttons above. Each tap flips accepted and swaps the check
		// icon to match.
		if (view.getId() == R.id.checkbox) {
			if (!accepted) {
				checkedIcon.setImageResource(R.drawable.btn_check_on);
				accepted = true;
			} else {
				checkedIcon.setImageResource(R.drawable.btn_check_off);
				accepted = false;
			}
		}
	}

	@Override
	protected void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		if (shouldShowPronouncement()) {
			showCopyright();
		} else {
			startSubwayActivity();
			finish();
		}
	}
}

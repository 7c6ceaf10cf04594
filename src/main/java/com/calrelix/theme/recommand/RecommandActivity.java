/*
 * Shows the recommendation screen by inflating its layout and keeping a reference to the fragment
 * the layout places under the viewer id.
 */
package com.calrelix.theme.recommand;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.calrelix.theme.R;

public class RecommandActivity extends FragmentActivity {
	private Fragment mFragment;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.recommand_activity);
		mFragment = getSupportFragmentManager()
				.findFragmentById(R.id.viewer);
	}
}

/*
 * Forwards a city row click to the adapter's Handler as an empty message whose what is the row's
 * position tag.
 */
package com.calrelix.subway;

import android.view.View;

import com.calrelix.china.subway.R;

class CityClickListener implements View.OnClickListener {
	final CityAdapter adapter;
	
	CityClickListener(CityAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		adapter.handler.sendEmptyMessage((Integer) v.getTag(R.id.button2));
	}
}

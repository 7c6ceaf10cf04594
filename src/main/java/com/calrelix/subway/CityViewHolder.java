/*
 * Caches the three views of a city row so a recycled row skips findViewById.
 */
package com.calrelix.subway;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder {
	final CityAdapter owner;

	CityViewHolder(CityAdapter adapter) {
		super();
		this.owner = adapter;
	}

	ImageView selectView;
	ImageView iconView;
	TextView nameView;
}

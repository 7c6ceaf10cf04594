/*
 * Caches one grid item's title, preview and in-use views in that item's tag.
 */
package com.calrelix.theme;

import android.widget.ImageView;
import android.widget.TextView;

class ThemeAdapterViewHolder {
	final ThemeAdapter adapter;
	TextView title;
	ImageView preview;
	ImageView inUsed;

	ThemeAdapterViewHolder(ThemeAdapter adapter) {
		this.adapter = adapter;
	}
}

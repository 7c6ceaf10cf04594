/*
 * Caches the child views of one recommended-app row, so ThemeAdapter can rebind a recycled row
 * without repeating findViewById lookups.
 */
package com.calrelix.theme.recommand;

import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrelix.theme.AsyncImageView;

class ViewHolder {

	final ThemeAdapter adapter;
	TextView title;
	TextView description;
	ProgressBar progressBar;
	Button cancle;
	Button download;
	TextView apkHasInstalled;
	boolean isShowDes;
	AsyncImageView preview;
	TextView apk_size;

	ViewHolder(ThemeAdapter adapter) {
		this.adapter = adapter;
	}
}

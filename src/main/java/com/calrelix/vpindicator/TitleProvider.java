package com.calrelix.vpindicator;

import android.graphics.drawable.Drawable;

/**
 * Gives the title and icon of each page for an indicator that shows them.
 */
public interface TitleProvider {
	/**
	 * The title of the page at position; may be null.
	 */
	public String getTitle(int position);

	/**
	 * The icon of the page at position; may be null.
	 */
	public Drawable getIcon(int position);
}

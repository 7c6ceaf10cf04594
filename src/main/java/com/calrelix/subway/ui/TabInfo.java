/*
 * Immutable description of one pager tab: the fragment class to create, its arguments, and a title
 * and icon that may each be null.
 */
package com.calrelix.subway.ui;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

final class TabInfo {
	  final Drawable icon;
	  final String title;
	  final Bundle args;
	  final Class<?> fragmentClass;

	  TabInfo(Class<?> _fragmentClass, Bundle _args, String _title, Drawable _icon) {
	    fragmentClass = _fragmentClass;
	    args = _args;
	    title = _title;
	    icon = _icon;
	  }
}

package com.calrelix.subway.util;

import android.util.Log;

/**
 * Static logging used across the app; each call is handed on to android.util.Log.
 */
public final class Logger {

	private Logger() {
	}

	public static void info(String tag, String message) {
		Log.i(tag, message);
	}

	public static void error(String tag, String message) {
		Log.e(tag, message);
	}

	public static void debug(String tag, String message) {
		Log.d(tag, message);
	}

	/**
	 * Writes at verbose level, the lowest; debug is the level above it.
	 */
	public static void log(String tag, String message) {
		Log.v(tag, message);
	}
}

package com.calrelix.util;

import android.app.Application;
import android.util.Log;

import com.calrelix.theme.ThemeConfig;

/**
 * Holds the ThemeConfig annotation read from the Application class. getInstance returns null
 * before init or when no such annotation was found.
 */
public class ServerConfig {
	public static final String TAG = ServerConfig.class.getSimpleName();

	private static Application application;
	private static ThemeConfig themePageConfig;

	public static ThemeConfig getInstance() {
		return themePageConfig;
	}

	/**
	 * Initialize server config.
	 * 
	 * @param application
	 *            an Application instance
	 * @throws IllegalStateException
	 *             if <code>init</code> is called more than once
	 */
	public static void init(Application application) {
		// init may run only once per process. A second call throws, even with the same
		// Application.
		if (ServerConfig.application != null) {
			throw new IllegalStateException("#init called more than once");
		}

		ServerConfig.application = application;
		final Class<?> applicationClass = ServerConfig.application.getClass();
		// Read from the runtime class of the given Application.
		ServerConfig.themePageConfig = applicationClass.getAnnotation(ThemeConfig.class);
		if (themePageConfig == null)
			Log.e(TAG, "#init called but no ThemeConfig annotation on Application "
					+ ServerConfig.application.getPackageName());
	}
}

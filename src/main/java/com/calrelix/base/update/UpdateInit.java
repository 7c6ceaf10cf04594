package com.calrelix.base.update;

import android.app.Application;
import android.util.Log;

/**
 * Holds the UpdateConfig annotation read from the Application class. getUpdateConfig returns null
 * before init or when no such annotation was found.
 */
public class UpdateInit {
	public static final String TAG = UpdateInit.class.getSimpleName();

	/**
	 * Static state for the whole process. init must run once, typically from Application.onCreate.
	 */
	private static Application application;
	private static UpdateConfig updateConfig;

	public static UpdateConfig getUpdateConfig() {
		return updateConfig;
	}

	/**
	 * @throws IllegalStateException
	 *             if <code>init</code> is called more than once
	 */
	public static void init(Application application) {
		// A second init, even with the same Application, throws.
		if (UpdateInit.application != null) {
			throw new IllegalStateException("#init called more than once");
		}
		UpdateInit.application = application;
		// Null when the Application class lacks the annotation. Later update checks then end as
		// RESULT_CHECK_ERROR.
		updateConfig = application.getClass().getAnnotation(UpdateConfig.class);
		if (updateConfig == null)
			Log.e(TAG, "#init called but no UpdateConfig annotation on Application "
					+ application.getPackageName());
	}
}

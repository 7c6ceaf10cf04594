/*
 * Holds, in static fields, the Application passed to init and the CrashReportsConfig annotation
 * read from its class, which getConfig hands out; until init runs once, getConfig returns null.
 */
package com.calrelix.feedback.crashreport;

import android.app.Application;
import android.util.Log;

import com.calrelix.feedback2.CrashReportsConfig;

public class CrashReporter {

    public static final String TAG = CrashReporter.class.getSimpleName();

    private static Application application;

    private static CrashReportsConfig config;

    public static CrashReportsConfig getConfig() {
        return config;
    }

    public static void init(Application app) {
        if (application != null) {
            throw new IllegalStateException("#init called more than once");
        }
        application = app;
        // Read from the Application's runtime class; stays null, with an error logged, when that
        // class lacks the annotation.
        config = application.getClass().getAnnotation(CrashReportsConfig.class);
        if (config == null) {
            Log.e(TAG, "#init called but no CrashReportsConfig annotation on Application "
                    + application.getPackageName());
        }
    }

}

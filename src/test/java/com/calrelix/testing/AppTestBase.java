package com.calrelix.testing;

import com.calrelix.base.update.UpdateInit;
import com.calrelix.feedback.crashreport.CrashReporter;
import com.calrelix.util.ServerConfig;

import java.lang.reflect.Field;

import org.junit.After;

/**
 * Robolectric makes a new SubwayApplication for every test in one process, and its initialisers
 * refuse a second init. After each test their once-only marks are cleared.
 */
public abstract class AppTestBase {

    @After
    public void clearOnceOnlyInit() throws Exception {
        for (Class<?> type : new Class<?>[] {ServerConfig.class, UpdateInit.class, CrashReporter.class}) {
            Field application = type.getDeclaredField("application");
            application.setAccessible(true);
            application.set(null, null);
        }
    }
}

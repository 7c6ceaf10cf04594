package com.calrelix.testing;

import android.app.Application;

import com.calrelix.base.update.UpdateInit;
import com.calrelix.feedback.crashreport.CrashReporter;
import com.calrelix.subway.MapRenderer;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.util.ServerConfig;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/**
 * Robolectric makes a new SubwayApplication for every test in one process. The app's static
 * caches still hold the first test's application, so they are pointed at this test's one, and
 * the initialisers, which refuse a second init, get their once-only marks cleared after each test.
 * AsyncTasks run on a pool of the test's own, which is drained before the next test begins, so a
 * check the app started by itself cannot finish inside another test.
 */
public abstract class AppTestBase {

    private ExecutorService background;

    @Before
    public void pointStaticCachesAtThisApplication() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so preferences are fetched again from this test's application.
        field(SubwayApplication.class, "preferences").set(null, null);
        SubwayApplication.mapCallback = null;
        field(FileLocator.class, "context").set(null, app);
        field(MapRenderer.class, "context").set(null, app);
        // A fresh pool per test. It is shut down after the test, so tasks from one test cannot run
        // on into the next.
        background = Executors.newCachedThreadPool();
        ShadowPausedAsyncTask.overrideExecutor(background);
    }

    @After
    public void clearOnceOnlyInit() throws Exception {
        background.shutdown();
        // shutdown still lets already queued tasks run; the wait for them is capped at 30 s.
        background.awaitTermination(30, TimeUnit.SECONDS);
        // Each of these keeps its application in a static field named application. Setting it to
        // null lets the next test initialise it again.
        for (Class<?> type : new Class<?>[] {ServerConfig.class, UpdateInit.class, CrashReporter.class}) {
            field(type, "application").set(null, null);
        }
    }

    /** Lays out the shipped data on the card, as StartupTask does on the first start. */
    protected static void unpackShippedData() throws IOException {
        FileLocator.prepareStorage();
        // /sdcard/data.zip must already be on the card.
        FileLocator.unzip(new File("/sdcard/data.zip"), "/sdcard");
    }

    private static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField finds only fields the class declares itself. setAccessible allows
        // private ones to be set.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }
}

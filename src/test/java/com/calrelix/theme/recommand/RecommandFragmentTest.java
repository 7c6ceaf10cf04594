/*
 * Robolectric tests of the recommended-apps fragment inside SubwayRecommend: paging from the stub
 * server, marking installed apps and apps with updates, the details dialog, a download with its
 * progress, cancelling a download, and the cached first page shown while offline. setUp starts the
 * server, registers a single download service instance for binding, and removes any weather APK
 * left on storage. Rows are read through rowAt, which scrolls the real list and takes the child on
 * screen, so the checks see the views the fragment actually bound. Tests that hold the service's
 * monitor stop a running download just before it completes, which lets its in-progress state be
 * checked.
 */
package com.calrelix.theme.recommand;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrelix.subway.ui.SubwayRecommend;
import com.calrelix.testing.AppTestBase;
import com.calrelix.theme.R;
import com.calrelix.theme.ThemeApkDownLoadService;
import com.calrelix.theme.ThemeApkDownLoadService.DownLoadThread;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RecommandFragmentTest extends AppTestBase {

    /**
     * The weather app's download is written here. setUp deletes the file, and the tests check its
     * length and its removal.
     */
    private static final File WEATHER_APK = new File("/sdcard/Calrelix/com.calrelix.china.subway/天气预报.apk");

    private StubServer server;
    private Application app;
    private ThemeApkDownLoadService service;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        server = StubServer.start();
        app = RuntimeEnvironment.getApplication();
        // The device's download service, bound as the app binds it.
        Intent intent = new Intent(app, ThemeApkDownLoadService.class);
        service = Robolectric.setupService(ThemeApkDownLoadService.class);
        // The app's bind intent is mapped to this service's binder, so the fragment's download
        // helper talks to the same instance the tests lock.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, intent.getComponent(),
                service.onBind(intent));
        WEATHER_APK.delete();
    }

    @After
    public void tearDown() {
        // The offline test stops the server itself and sets the field to null, so the server is
        // stopped only once.
        if (server != null) {
            server.stop();
        }
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            // idleFor advances the looper clock by 20 ms, so delayed posts run as well as ready
            // ones. After 500 rounds the test fails.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        fail("timed out");
    }

    private static RecommandFragment open() {
        SubwayRecommend activity = Robolectric.buildActivity(SubwayRecommend.class).setup().get();
        // The recommend activity holds the fragment in the viewer container.
        return (RecommandFragment) activity.getSupportFragmentManager().findFragmentById(R.id.viewer);
    }

    private static ListView list(RecommandFragment fragment) {
        return (ListView) fragment.getView().findViewById(R.id.list);
    }

    /** Scrolls the row into view, as a user would, and returns it. */
    private static View rowAt(ListView list, int position) {
        list.setSelection(position);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // The list lays out only visible rows, so the child index is the position minus the first
        // visible position.
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static boolean shown(View parent, int id) {
        return parent.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void listsServerPagesUntilNoMore() throws Exception {
        RecommandFragment fragment = open();
        // The first server page has ten entries, and the offline test expects the same ten from
        // the cache.
        waitFor(() -> fragment.mSoftwareList.size() >= 10);
        View first = rowAt(list(fragment), 0);
        assertEquals("天气预报", text(first, R.id.apk_name));
        assertEquals("每日天气与空气质量", text(first, R.id.apk_des));
        assertEquals("6.16 KB", text(first, R.id.apk_size));
        assertTrue(shown(first, R.id.download));
        assertFalse(shown(fragment.getView(), R.id.loading_layout));

        // Scrolling to the bottom asks for the following pages until one comes back empty.
        ListView list = list(fragment);
        // Selecting the last item brings the footer into view, which asks for the following pages.
        // The wait for state 2 ends once the footer shows no more data.
        list.setSelection(list.getCount() - 1);
        waitFor(() -> fragment.mState == 2);
        // Two entries arrive after the first ten before a page comes back empty, giving twelve.
        assertEquals(12, fragment.mSoftwareList.size());
        assertEquals("单位换算", fragment.mSoftwareList.get(10).getName());
        assertEquals("打车助手", fragment.mSoftwareList.get(11).getName());
        View footer = list.findViewById(R.id.fragment_software_list_footer);
        assertTrue(shown(footer, R.id.no_more_data));
        assertFalse(shown(footer, R.id.more));
    }

    @Test
    public void detailsDialogAndInstalledApps() throws Exception {
        PackageInfo weather = new PackageInfo();
        weather.packageName = "com.calrelix.weather";
        weather.versionCode = 3;
        PackageInfo bus = new PackageInfo();
        bus.packageName = "com.calrelix.bus";
        bus.versionCode = 1;
        shadowOf(app.getPackageManager()).installPackage(weather);
        shadowOf(app.getPackageManager()).installPackage(bus);

        RecommandFragment fragment = open();
        waitFor(() -> fragment.mSoftwareList.size() >= 10);
        // Same version installed: marked installed. Older version installed: offered as an update.
        ListView list = list(fragment);
        View installed = rowAt(list, 0);
        assertTrue(shown(installed, R.id.apk_has_installed));
        assertEquals("已安装", text(installed, R.id.apk_has_installed));
        // A row marked installed offers no download button.
        assertFalse(shown(installed, R.id.download));
        View older = rowAt(list, 1);
        assertEquals("更新", text(older, R.id.download));
        assertTrue(shown(older, R.id.download));

        list.performItemClick(installed, 0, 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("名称：天气预报", text(dialog.getWindow().getDecorView(), R.id.exchange_appname));
        assertEquals("作者：calrelix", text(dialog.getWindow().getDecorView(), R.id.exchange_dev));
        assertEquals("大小：6.16 KB", text(dialog.getWindow().getDecorView(), R.id.exchange_size));
        // For the installed app, the dialog offers no download button.
        assertFalse(shown(dialog.getWindow().getDecorView(), R.id.exchange_ok));
        dialog.findViewById(R.id.exchange_cancel).performClick();
        assertFalse(dialog.isShowing());

        // The bus entry has no author, so the default name shows; its update can be downloaded.
        list.performItemClick(older, 1, 1);
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("作者：示例科技", text(dialog.getWindow().getDecorView(), R.id.exchange_dev));
        assertTrue(shown(dialog.getWindow().getDecorView(), R.id.exchange_ok));
    }

    @Test
    public void downloadShowsProgressThenStartsInstaller() throws Exception {
        RecommandFragment fragment = open();
        waitFor(() -> fragment.mSoftwareList.size() >= 10);
        ListView list = list(fragment);
        DownLoadThread job;
        // While the test holds the service, a job can download but not finish.
        synchronized (service) {
            rowAt(list, 0).findViewById(R.id.download).performClick();
            // The helper keeps a running job under id 201 until the job ends or is cancelled.
            job = fragment.mApkDownloadUtil.getDownloadThread(201);
            // The file can reach 100 percent while the test holds the monitor, so the row is
            // checked in its running state: progress bar full, size shown as done out of total,
            // and cancel in place of download.
            waitFor(() -> job.getDownloadBean().getPercent() == 100);
            View running = rowAt(list, 0);
            ProgressBar bar = (ProgressBar) running.findViewById(R.id.recom_download_progress_bar);
            assertTrue(shown(running, R.id.recom_download_progress_bar));
            assertEquals(100, bar.getProgress());
            assertEquals("6.16 KB/6.16 KB", text(running, R.id.apk_size));
            assertTrue(shown(running, R.id.cancle));
            assertFalse(shown(running, R.id.download));
        }

        // A one-slot array lets the lambda keep the intent it has just taken off the queue.
        Intent[] installer = new Intent[1];
        waitFor(() -> (installer[0] = shadowOf(app).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, installer[0].getAction());
        assertEquals("application/vnd.android.package-archive", installer[0].getType());
        assertEquals(WEATHER_APK.getPath(), installer[0].getData().getPath());
        assertEquals(new File(StubServer.ROOT, "recommend/weather.apk").length(), WEATHER_APK.length());
        // The finished job reports state 2, the helper no longer holds it, and the row shows its
        // download button again.
        assertEquals(2, job.getDownloadBean().getState());
        assertNull(fragment.mApkDownloadUtil.getDownloadThread(201));
        assertTrue(shown(rowAt(list, 0), R.id.download));
    }

    @Test
    public void cancelStopsTheDownload() throws Exception {
        RecommandFragment fragment = open();
        waitFor(() -> fragment.mSoftwareList.size() >= 10);
        ListView list = list(fragment);
        synchronized (service) {
            rowAt(list, 0).findViewById(R.id.download).performClick();
            DownLoadThread job = fragment.mApkDownloadUtil.getDownloadThread(201);
            waitFor(() -> job.getDownloadBean().getPercent() == 100);
            rowAt(list, 0).findViewById(R.id.cancle).performClick();
            // Cancelling drops the job from the helper at once and sets its state to 1, even while
            // the monitor is still held.
            assertNull(fragment.mApkDownloadUtil.getDownloadThread(201));
            assertEquals(1, job.getDownloadBean().getState());
        }
        // The job finds itself cancelled: its file goes and no installer starts.
        waitFor(() -> !WEATHER_APK.exists());
        // The pause and idle give the cancelled job time to post anything left, so the empty queue
        // shows that no installer was started.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        View row = rowAt(list, 0);
        assertTrue(shown(row, R.id.download));
        assertFalse(shown(row, R.id.recom_download_progress_bar));
        assertFalse(shown(row, R.id.cancle));
    }

    @Test
    public void cachedFirstPageShowsWhileOffline() throws Exception {
        RecommandFragment online = open();
        waitFor(() -> online.mSoftwareList.size() >= 10);
        int port = Integer.parseInt(System.getProperty("http.proxyPort"));
        server.stop();
        server = null;
        // Nothing answers on the old port any more.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        try {
            RecommandFragment offline = open();
            shadowOf(Looper.getMainLooper()).idle();
            // A single idle is enough to show the ten cached entries with the loading view hidden,
            // before any network answer.
            assertEquals(10, offline.mSoftwareList.size());
            assertEquals("天气预报", text(rowAt(list(offline), 0), R.id.apk_name));
            assertFalse(shown(offline.getView(), R.id.loading_layout));
            // The wait for state 3 ends with the network error in the footer, and the cached
            // entries stay as they were.
            waitFor(() -> offline.mState == 3);
            View footer = list(offline).findViewById(R.id.fragment_software_list_footer);
            assertTrue(shown(footer, R.id.net_error));
            assertEquals(10, offline.mSoftwareList.size());
        } finally {
            // The proxy properties are cleared even on failure, so later tests in the same process
            // do not route through a dead port.
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }
}

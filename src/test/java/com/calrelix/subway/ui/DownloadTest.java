/*
 * Exercises two downloads against StubServer. Tapping a city the chooser lists as not installed
 * fetches and unzips its data through DataDownloadService. The map screen's menu starts
 * DownloadMapService to fetch the current city's station maps. setUp and tearDown both remove
 * guangzhou's files, so each test begins with it absent. tearDown also waits for the map's update
 * check when a map was opened, and stops the server.
 */
package com.calrelix.subway.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.os.*;
import android.widget.*;

import com.calrelix.base.distribution.DistributionLibraryActivity;
import com.calrelix.china.subway.R;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.download.DataDownloadService;
import com.calrelix.subway.download.DownloadMapService;
import com.calrelix.subway.download.DownloadServiceClient;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.testing.AppTestBase;

import java.io.File;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.*;

import stubserver.StubServer;

/** Jobs 12 and 13: a city's data from the chooser, and all station maps of a city in the background. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest extends AppTestBase {

    /**
     * A city's files sit under ROOT plus its symbol, with its zip beside them.
     */
    private static final String ROOT = "/sdcard/subway/res/zh/";
    private StubServer server;
    /**
     * Stays null in tests that never open the map, so tearDown skips the update wait for them.
     */
    private SubwayActivity map;

    @Before
    public void setUp() throws Exception {
        removeGuangzhou();
        server = MapScreenTest.startWithShippedData();
    }

    @After
    public void tearDown() throws Exception {
        if (map != null) {
            waitForUpdateCheck();
        }
        server.stop();
        removeGuangzhou();
    }

    /** The map's automatic update check ends (with its toast) before the test goes on or ends. */
    private void waitForUpdateCheck() throws Exception {
        // mUpdateTask is private to DistributionLibraryActivity and read by reflection on that
        // class; waiting until it leaves RUNNING keeps its toast from replacing one a test
        // asserts.
        AsyncTask<?, ?, ?> check = (AsyncTask<?, ?, ?>) MapScreenTest.field(DistributionLibraryActivity.class,
                "mUpdateTask").get(map);
        MapScreenTest.waitFor(() -> check.getStatus() != AsyncTask.Status.RUNNING);
    }

    private static void removeGuangzhou() {
        FileLocator.deleteRecursive(ROOT + "guangzhou");
        FileLocator.deleteRecursive(ROOT + "guangzhou.zip");
    }

    private static ChooseCityActivity chooser(Intent intent) {
        // intent may be null; resetStatics registered the service binder, so idling is enough for
        // the connection.
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle(); // the download service connects
        return chooser;
    }

    private static void tapCity(ChooseCityActivity chooser, int index) {
        ((GridView) chooser.findViewById(R.id.cityListView)).getChildAt(index).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notInstalledCityIsDownloadedUnzippedThenChosenAndDrawn() throws Exception {
        // Opening the map starts the chooser; its intent is used to build the chooser and later to
        // route the chooser's result back to the map.
        map = MapScreenTest.openMap(null).get();
        Intent choose = StartFlowTest.nextStarted(map);
        ChooseCityActivity chooser = chooser(choose);
        // The first tap on guangzhou, not installed, keeps the chooser open and shows a progress
        // dialog instead of choosing.
        tapCity(chooser, 2);
        assertFalse(chooser.isFinishing());
        ProgressDialog progress = (ProgressDialog) ShadowAlertDialog.getLatestAlertDialog();

        // A non-zero version marks the download and unzip as done. By then the dialog reached 100
        // and closed, stations.pb exists and the tile shows the city's icon.
        MapScreenTest.waitFor(() -> SubwayApplication.getCities().get(2).getVersion() != 0);
        assertEquals("正在下载广州的数据", shadowOf(progress).getTitle().toString());
        assertEquals(100, progress.getProgress());
        assertFalse(progress.isShowing());
        assertTrue(new File(ROOT + "guangzhou/stations.pb").isFile());
        ImageView icon = ((GridView) chooser.findViewById(R.id.cityListView)).getChildAt(2)
                .findViewById(R.id.city_icon);
        assertEquals(R.drawable.icon_guangzhou, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // A second tap on the now installed city chooses it: the chooser finishes, and its result,
        // handed to the map, loads guangzhou's title and stations.
        tapCity(chooser, 2);
        assertTrue(chooser.isFinishing());
        shadowOf(map).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        TextView title = map.findViewById(R.id.city_title);
        MapScreenTest.waitFor(() -> "广州".equals(title.getText().toString()));
        assertEquals("西关", map.getStations().get(0).getPinyin());
    }

    @Test
    public void failedDownloadLeavesCityNotInstalled() throws Exception {
        SubwayApplication.getCities().get(1).setVersion(0); // the server has no shanghai.zip: 404
        ChooseCityActivity chooser = chooser(null);
        tapCity(chooser, 1);
        // The bound service and its executor are private and read by reflection. Waiting on an
        // empty task submitted afterwards marks the download's end only while the executor runs
        // tasks one at a time, in order.
        DataDownloadService service = (DataDownloadService) MapScreenTest.field(DownloadServiceClient.class,
                "service").get(chooser.downloader);
        ExecutorService worker = (ExecutorService) MapScreenTest.field(DataDownloadService.class, "executor")
                .get(service);
        worker.submit(() -> { }).get(); // the download has ended
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, SubwayApplication.getCities().get(1).getVersion());
        assertFalse(new File(ROOT + "shanghai.zip").exists());
        assertFalse(chooser.isFinishing());
        // the progress closes and the failure is told
        assertFalse(ShadowProgressDialog.getLatestDialog().isShowing());
        assertEquals(chooser.getString(R.string.download_failed_net), ShadowToast.getTextOfLatestToast());
    }

    /** The map screen's "download map" menu item and dialog, for the current city (Shanghai). */
    private Intent downloadMapIntent() throws Exception {
        // Saving cityIndex 1 before opening makes the map show shanghai. The map image and update
        // check are awaited so neither that redraw nor that toast mixes into what follows.
        SubwayApplication.getPreferences().edit().putInt("cityIndex", 1).commit();
        map = MapScreenTest.openMap(null).get();
        MapScreenTest.waitFor(() -> ((ImageView) map.findViewById(R.id.imageView)).getDrawable() != null);
        waitForUpdateCheck();
        // Menu item 4 and the dialog's positive button only request the service; the started
        // intent is returned so each test runs it itself through startService.
        shadowOf(map).clickMenuItem(4);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(map).getNextStartedService();
        assertEquals(DownloadMapService.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static ServiceController<DownloadMapService> startService(Intent intent) {
        // Robolectric does not run started services, so each call builds a new instance and
        // delivers one start command with flags 0 and start id 1.
        return Robolectric.buildService(DownloadMapService.class, intent).create().startCommand(0, 1);
    }

    @Test
    @Config(qualifiers = "zh")
    public void allStationMapsAreDownloadedWithSuccessMessage() throws Exception {
        Intent intent = downloadMapIntent();
        // With no StatFs figures registered the space check fails; destroy ends that instance.
        startService(intent).destroy();
        assertEquals("SD卡空间不足", ShadowToast.getTextOfLatestToast());

        // 10000 total, free and available blocks give room for the later runs; deleting the map
        // folder leaves every map to fetch.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        FileLocator.deleteRecursive(ROOT + "shanghai/map");
        // The port is read before stop and both proxy properties are set again afterwards, so
        // requests go to a local port with no listener and fail.
        String port = System.getProperty("http.proxyPort");
        server.stop(); // the server cannot be reached
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        startService(intent);
        MapScreenTest.waitFor(() -> "网络连接失败".equals(ShadowToast.getTextOfLatestToast()));

        // With the server back, the background toast shows at start and the completion toast once
        // all six files, named as the server holds them, are written.
        server = StubServer.start();
        startService(intent);
        assertEquals("站图在后台下载", ShadowToast.getTextOfLatestToast());
        MapScreenTest.waitFor(() -> "上海的站图已全部下载".equals(ShadowToast.getTextOfLatestToast()));
        String[] files = new File(ROOT + "shanghai/map").list();
        Arrays.sort(files);
        String[] served = new File(StubServer.FILES, "shanghai/map").list();
        Arrays.sort(served);
        assertArrayEquals(served, files);
        assertEquals(6, files.length);
    }

    @Test
    public void notificationOpensDesActivityWhereStopEndsTheService() throws Exception {
        // Free space and an empty map folder make the service start a real download, which posts
        // notification 1.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 10000, 10000, 10000);
        FileLocator.deleteRecursive(ROOT + "shanghai/map");
        Intent intent = downloadMapIntent();
        ServiceController<DownloadMapService> service = startService(intent);
        Application app = RuntimeEnvironment.getApplication();
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = shadowOf(notifications).getNotification(1);
        Intent des = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(DesActivity.class.getName(), des.getComponent().getClassName());

        DesActivity goOn = Robolectric.buildActivity(DesActivity.class, des).setup().get();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(goOn.isFinishing());
        assertNull(shadowOf(app).getNextStoppedService());

        // A second DesActivity from the same intent asks again; the positive answer stops a
        // service whose intent filterEquals the one started.
        DesActivity stop = Robolectric.buildActivity(DesActivity.class, des).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("停止下载站图吗？", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(stop.isFinishing());
        assertTrue(intent.filterEquals(shadowOf(app).getNextStoppedService()));
        service.destroy(); // what Android does with a stopped service
        assertNull(shadowOf(notifications).getNotification(1));
    }
}

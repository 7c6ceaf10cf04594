/*
 * Drives the update check and APK download under Robolectric against StubServer. The check starts
 * either from the menu or directly through UpdateTask, and its result is read from dialogs, toasts
 * and preferences. ApkDownloadService is then run until it starts the package installer or posts
 * an error notification. setUp mounts external storage, runs AsyncTask work inline and deletes any
 * temp or downloaded file, so each test starts with no partial download. The resume tests write
 * the temp file by hand and serve the APK from a local HttpServer that records each Range header.
 */
package com.calrelix.base.update;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;
import android.view.MenuItem;

import com.calrelix.base.R;
import com.calrelix.base.distribution.DistributionLibraryActivity;
import com.calrelix.testing.AppTestBase;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.io.RandomAccessFile;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UpdateTaskTest extends AppTestBase {

    /**
     * The APK the update server serves. Downloaded files keep its file name and are compared with
     * it byte for byte.
     */
    private static final File SERVED_APK = new File("stubs/server/update/china-subway-1.1.apk");

    private Application app;
    private File folder;
    private StubServer server;
    private DistributionLibraryActivity activity;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Where the service writes its temp file and the finished APK: external storage, under the
        // app's package name.
        folder = new File(Environment.getExternalStorageDirectory(), "Calrelix/" + app.getPackageName());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Runs AsyncTask background work on the calling thread. The idle() calls after execute
        // then run what the task posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A temp file left by another test could be taken for a partial download, as
        // partialDownloadIsResumed shows happens.
        for (String name : new String[] {ApkDownloadService.TEMP_FILE_NAME, SERVED_APK.getName()}) {
            new File(folder, name).delete();
        }
        server = StubServer.start();
        activity = Robolectric.setupActivity(DistributionLibraryActivity.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The Update menu item, as the user picks it. */
    private void checkFromMenu() {
        // Builds the menu the activity would show and picks the item titled with the update
        // string. update stays null if no item has that title.
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        MenuItem update = null;
        for (int i = 0; i < menu.size(); i++) {
            if (activity.getString(R.string.distribution_menu_update).equals(menu.getItem(i).getTitle().toString())) {
                update = menu.getItem(i);
            }
        }
        activity.onOptionsItemSelected(update);
        // Runs what the check posted to the main thread, such as the dialog or the toast.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void autoCheck() {
        UpdateTask task = new UpdateTask(activity);
        // Marks the check as automatic. noNewerVersionIsSaidOnlyOnManualCheck shows such a check
        // stays silent when nothing newer exists.
        task.mAutoUpdate = true;
        task.execute();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void setVersionCode(int versionCode) {
        // Changes the installed version code the check compares against. With 2, the served
        // version is not offered.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionCode = versionCode;
    }

    private SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(app);
    }

    /** Starts ApkDownloadService as the accepted dialog does, until it starts the installer. */
    private Intent download(ServiceController<ApkDownloadService> service) throws InterruptedException {
        // Flags 0, start id 1.
        service.startCommand(0, 1);
        Intent installer = null;
        // Polls up to 200 times every 50 ms, about ten seconds. Each pass idles the main looper so
        // work posted there by the download can run. Returns null if the installer never starts.
        for (int i = 0; i < 200 && installer == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            installer = shadowOf(app).getNextStartedActivity();
        }
        return installer;
    }

    @Test
    public void newVersionIsOfferedDownloadedAndInstalled() throws Exception {
        checkFromMenu();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog names the served version, 1.1.
        assertEquals(activity.getString(R.string.update_info_message, "1.1"), shadowOf(dialog).getMessage().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Accepting starts ApkDownloadService with the ApkInfo under the extra key result.
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(ApkDownloadService.class.getName(), start.getComponent().getClassName());
        ApkInfo info = start.getParcelableExtra("result");
        assertTrue(info.getFileUrl().endsWith("/rest/market/v1/app/apk/china-subway-1.1.apk"));

        // create only; download() sends the start command later. The notification built in create
        // must open an activity when tapped.
        ServiceController<ApkDownloadService> service = Robolectric.buildService(ApkDownloadService.class, start).create();
        assertTrue(shadowOf(service.get().mNotification.contentIntent).isActivityIntent());
        Intent installer = download(service);
        File apk = new File(folder, SERVED_APK.getName());
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        // Both sides are made canonical because the intent's path and the file may name the same
        // file in different forms.
        assertEquals(apk.getCanonicalPath(), new File(installer.getData().getPath()).getCanonicalPath());
        assertEquals("application/vnd.android.package-archive", installer.getType());
        assertArrayEquals(Files.readAllBytes(SERVED_APK.toPath()), Files.readAllBytes(apk.toPath()));
        // The temp file is removed once the APK is complete.
        assertFalse(new File(folder, ApkDownloadService.TEMP_FILE_NAME).exists());
        // 0 is the default if the status was never written.
        assertEquals(UpdateTask.RESULT_UPDATE, prefs().getInt(app.getString(com.calrelix.china.subway.R.string.prefs_key_update_status), 0));

        // Started again, the service downloads to the same place; then it stops cleanly.
        assertEquals(installer.getData(), download(service).getData());
        service.destroy();
    }

    @Test
    public void noNewerVersionIsSaidOnlyOnManualCheck() {
        // Installed version 2: the automatic check shows no toast and no dialog but records
        // RESULT_NO_UPDATE, while the manual check shows the no-update toast.
        setVersionCode(2);
        autoCheck();
        assertNull(ShadowToast.getLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(UpdateTask.RESULT_NO_UPDATE, prefs().getInt(app.getString(com.calrelix.china.subway.R.string.prefs_key_update_status), 0));

        checkFromMenu();
        assertEquals(app.getString(R.string.update_no_need), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recentCheckIsSkippedWithInterval() {
        String lastKey = app.getString(com.calrelix.china.subway.R.string.prefs_key_last_update);
        // The last check was one second ago. With mCheckIntrval set, the task must skip, which
        // shows as no dialog and the last-check time left as written.
        long recent = System.currentTimeMillis() - 1000;
        prefs().edit().putLong(lastKey, recent).commit();
        UpdateTask task = new UpdateTask(activity);
        task.mCheckIntrval = true;
        task.execute();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(recent, prefs().getLong(lastKey, 0));
    }

    @Test
    public void noNetworkShowsItsMessage() {
        // With no active network, the manual check ends with the no-internet toast before any
        // dialog.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        checkFromMenu();
        assertEquals(app.getString(R.string.update_internet_no), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void unreachableServerShowsCheckError() throws Exception {
        String port = System.getProperty("http.proxyPort");
        server.stop();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        checkFromMenu();
        assertEquals(app.getString(R.string.update_check_error), ShadowToast.getTextOfLatestToast());
        server = StubServer.start();
    }

    @Test
    public void missingApkShowsErrorNotification() throws Exception {
        // Builds an ApkInfo straight from a parcel. The strings are written in the order
        // ApkInfo.CREATOR reads them: a version, the URL of an APK the server lacks, and a
        // 32-character key. setDataPosition(0) rewinds before reading.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("1.1");
        parcel.writeString("http://app.service.example/rest/market/v1/app/apk/missing.apk");
        parcel.writeString("0123456789abcdef0123456789abcdef");
        parcel.setDataPosition(0);
        Intent start = new Intent(app, ApkDownloadService.class).putExtra("result", ApkInfo.CREATOR.createFromParcel(parcel));
        // No installer is expected, so the service is started directly and not through download().
        Robolectric.buildService(ApkDownloadService.class, start).create().startCommand(0, 1);
        assertErrorShownAndNothingInstalled();
    }

    private void assertErrorShownAndNothingInstalled() throws InterruptedException {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        int layout = 0;
        // Polls notification id 0 for up to about ten seconds until its content view uses the
        // download-error layout. A missing notification reads as layout 0.
        for (int i = 0; i < 200 && layout != R.layout.notification_download_error; i++) {
            Thread.sleep(50);
            Notification shown = shadowOf(manager).getNotification(0);
            layout = shown == null ? 0 : shown.contentView.getLayoutId();
        }
        assertEquals(R.layout.notification_download_error, layout);
        // No activity was started, so no installer ran.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** The accepted update's start intent, after a temp file holding its key and then part. */
    private Intent startWithPart(byte[] part) throws Exception {
        // Goes through the real check and accept so the intent carries the served ApkInfo and its
        // key.
        checkFromMenu();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(app).getNextStartedService();
        ApkInfo info = start.getParcelableExtra("result");
        folder.mkdirs();
        // The temp file layout the service resumes from: the key's bytes first (writeBytes keeps
        // the low byte of each char), then the fetched data from offset 100. With a 5000-byte part
        // the file is 5100 bytes, and the service asks for bytes=5000-.
        try (RandomAccessFile temp = new RandomAccessFile(new File(folder, ApkDownloadService.TEMP_FILE_NAME), "rw")) {
            temp.writeBytes(info.getMd5Key());
            temp.seek(100);
            temp.write(part);
        }
        return start;
    }

    /**
     * Downloads the APK from another server until the installer starts, and gives each Range asked.
     * quoted names the file as the stand-in does; ranged answers the Range.
     */
    private List<String> downloadFromAnotherServer(Intent start, boolean quoted, boolean ranged) throws Exception {
        List<String> ranges = new ArrayList<>();
        byte[] data = Files.readAllBytes(SERVED_APK.toPath());
        // Port 0 picks a free port. Each request's Range header is recorded, and is null when
        // absent.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", exchange -> {
            String range = exchange.getRequestHeaders().getFirst("Range");
            ranges.add(range);
            // The start offset is the Range's digits, so bytes=5000- gives 5000. If ranged is
            // false or there is no Range, the whole file is sent with 200.
            int from = ranged && range != null ? Integer.parseInt(range.replaceAll("\\D", "")) : 0;
            String name = quoted ? "\"" + SERVED_APK.getName() + "\"" : SERVED_APK.getName();
            exchange.getResponseHeaders().set("Content-Disposition", "attachment; filename=" + name);
            if (from > 0) {
                // A 206 answer carries a Content-Range such as bytes 5000-(length-1)/length and
                // sends only the bytes from the offset on.
                exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (data.length - 1) + "/" + data.length);
            }
            exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length - from);
            exchange.getResponseBody().write(data, from, data.length - from);
            exchange.close();
        });
        http.start();
        // Routes the service's HTTP requests to this server through the proxy port property.
        System.setProperty("http.proxyPort", String.valueOf(http.getAddress().getPort()));
        try {
            // Stopped in finally so the server is released even when the assertion fails.
            assertTrue(download(Robolectric.buildService(ApkDownloadService.class, start).create()) != null);
        } finally {
            http.stop(0);
        }
        return ranges;
    }

    @Test
    public void tamperedDownloadIsNotInstalled() throws Exception {
        // The part already fetched is zeros, so the whole file's MD5 is not the key.
        Intent start = startWithPart(new byte[5000]);
        // The rest is fetched from StubServer. Joined to the zeros, the file fails the key check,
        // so an error notification is shown and no APK is left in the folder.
        Robolectric.buildService(ApkDownloadService.class, start).create().startCommand(0, 1);
        assertErrorShownAndNothingInstalled();
        assertFalse(new File(folder, SERVED_APK.getName()).exists());
    }

    @Test
    public void serverIgnoringRangeAndQuotesStillGivesTheWholeApk() throws Exception {
        Intent start = startWithPart(new byte[5000]);
        // Exactly one request, with the Range taken from the 5000-byte part. The server answers
        // 200 with the whole file, and the result must still equal the served APK, so the zeros
        // already on disk cannot survive in it.
        assertEquals(List.of("bytes=5000-"), downloadFromAnotherServer(start, false, false));
        assertArrayEquals(Files.readAllBytes(SERVED_APK.toPath()), Files.readAllBytes(new File(folder, SERVED_APK.getName()).toPath()));
    }

    @Test
    public void partialDownloadIsResumed() throws Exception {
        byte[] served = Files.readAllBytes(SERVED_APK.toPath());
        // A temp file left by an earlier run: the MD5 key, then (from byte 100) the part already fetched.
        Intent start = startWithPart(Arrays.copyOf(served, 5000));
        // This server honors the Range and quotes the file name. The file is completed from byte
        // 5000 on and matches the served APK.
        assertEquals(List.of("bytes=5000-"), downloadFromAnotherServer(start, true, true));
        assertArrayEquals(served, Files.readAllBytes(new File(folder, SERVED_APK.getName()).toPath()));
    }
}

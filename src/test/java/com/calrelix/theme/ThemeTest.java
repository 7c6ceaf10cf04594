/*
 * Robolectric tests of the theme screens: the grid of installed themes, the setting screen, the
 * details of an installed theme, and the server-backed theme manager with its download. A theme
 * package is faked in two steps: a PackageInfo is installed into the shadow package manager, and
 * Resources built over the stub server's APK file are registered under the same package name, so
 * the app reads labels and theme resources from that APK. The grids and lists are filled by
 * loaders that work off the main thread. For that reason the tests poll with waitFor, which idles
 * the main looper between checks. The manager test also starts the stub server and binds the
 * download service by hand before it downloads.
 */
package com.calrelix.theme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.GridView;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelix.testing.AppTestBase;
import com.calrelix.theme.pojo.ThemeApkStructInfo;
import com.calrelix.util.PackageUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ThemeTest extends AppTestBase {

    /**
     * Every fake theme package is named PREFIX plus a key, and the key also names the APK under
     * theme/ on the stub server.
     */
    private static final String PREFIX = "com.calrelix.china.subway.theme.";

    /** Installs the server's theme APK as a package whose resources come from that APK. */
    private static void install(String key) {
        Application app = RuntimeEnvironment.getApplication();
        // This asset manager points only at the theme APK, so resource lookups resolve inside that
        // file.
        AssetManager assets = new AssetManager();
        assets.addAssetPath(new File(StubServer.FILES, "theme/" + key + ".apk").getAbsolutePath());
        // The display metrics and configuration are borrowed from the app, so the theme's
        // resources are resolved for the same screen and locale.
        Resources res = new Resources(assets, app.getResources().getDisplayMetrics(),
                app.getResources().getConfiguration());
        PackageInfo info = new PackageInfo();
        info.packageName = PREFIX + key;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The label id is looked up by name inside the APK, so the installed label is whatever the
        // APK's app_name string holds.
        info.applicationInfo.labelRes = res.getIdentifier("app_name", "string", info.packageName);
        shadowOf(app.getPackageManager()).installPackage(info);
        // Registering the Resources in the shadow's static map makes resource requests for this
        // package name return the APK-backed instance built above.
        ShadowPackageManager.resources.put(info.packageName, res);
    }

    /** Runs the main looper until the loaders' background work has reached the screen. */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // The loop polls up to 500 times, idling the main looper and then sleeping 10 ms each
        // time, which is about five seconds of sleep in all. The assert after it fails the test if
        // the condition never held.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private static LocalThemeActivity openInstalled(ThemeType type, boolean setting) throws Exception {
        // The type extra picks which kind of theme the grid lists. The setting flag is false in
        // the direct opens here, while the chooser reached from the setting screen builds its own
        // intent.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LocalThemeActivity.class)
                .putExtra("type", type).putExtra("isThemeSetting", setting);
        LocalThemeActivity activity = Robolectric.buildActivity(LocalThemeActivity.class, intent).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        // The adapter is attached only once the loader has delivered, so any reads before this
        // would find no adapter.
        waitFor(() -> grid.getAdapter() != null);
        return activity;
    }

    private static List<String> labels(GridView grid) {
        return labels(grid, false);
    }

    /** The labels of the cells that carry the in-use flag. */
    private static List<String> inUse(GridView grid) {
        return labels(grid, true);
    }

    private static List<String> labels(GridView grid, boolean inUseOnly) {
        List<String> labels = new ArrayList<String>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            // Each cell is built fresh from the adapter with no view to reuse, so every position
            // is read, even ones not laid out on screen.
            View cell = grid.getAdapter().getView(i, null, grid);
            // With inUseOnly set, a cell counts only when its in-use flag is visible; otherwise
            // every cell's label is kept.
            if (!inUseOnly || cell.findViewById(R.id.flag_in_used).getVisibility() == View.VISIBLE) {
                labels.add(((TextView) cell.findViewById(R.id.apk_name)).getText().toString());
            }
        }
        return labels;
    }

    @Test
    public void installedGridListsHostAndThemesOfTheType() throws Exception {
        install("ocean");
        install("forest");
        install("night");
        // forest's label is plain text, not a resource
        ApplicationInfo forest = shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(PREFIX + "forest").applicationInfo;
        // With no label resource and a non-localised label set, the grid has to show the plain
        // text for forest, which covers the label path that does not go through resources.
        forest.labelRes = 0;
        forest.nonLocalizedLabel = "森林";
        // Night's APK has no app theme, so only ocean and forest join the default in this grid.
        LocalThemeActivity activity = openInstalled(ThemeType.APP_THEME, false);

        assertEquals("应用主题", ((TextView) activity.findViewById(R.id.title)).getText().toString());
        // night has no app theme; the host app is the default theme and sorts first.
        assertEquals(List.of("默认主题", "森林", "海洋"), labels(activity.findViewById(R.id.gridview)));
        // Before any choice, the default theme is the one in use for each type.
        for (ThemeType type : List.of(ThemeType.APP_THEME, ThemeType.WIDGET_THEME, ThemeType.DYNAMIC_THEME)) {
            // Each type is opened in a fresh activity, so the in-use flag is checked separately
            // for every type.
            assertEquals(List.of("默认主题"), inUse(openInstalled(type, false).findViewById(R.id.gridview)));
        }
    }

    @Test
    public void themeSettingAppliesChosenThemeAndMarksItInUse() throws Exception {
        install("ocean");
        ThemeSettingActivity setting = Robolectric.setupActivity(ThemeSettingActivity.class);
        // Clicking the app-theme row starts the chooser; its intent is then replayed to build that
        // chooser.
        setting.findViewById(R.id.app_theme_setting).performClick();
        Intent chooser = shadowOf(setting).getNextStartedActivity();
        assertEquals(LocalThemeActivity.class.getName(), chooser.getComponent().getClassName());

        LocalThemeActivity activity = Robolectric.buildActivity(LocalThemeActivity.class, chooser).setup().get();
        GridView grid = activity.findViewById(R.id.gridview);
        waitFor(() -> grid.getAdapter() != null);
        // Position 0 is the default theme, so position 1 is ocean, the only installed theme. No
        // view is passed because the click handler reads only the position.
        grid.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(PackageUtil.isThemeInUse(activity, PREFIX + "ocean", ThemeType.APP_THEME));
        // The choice applies to the app type only; the widget type still uses the default.
        assertFalse(PackageUtil.isThemeInUse(activity, PREFIX + "ocean", ThemeType.WIDGET_THEME));
        assertEquals("已将“海洋”设为应用主题", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());

        // Handing the result back to the setting screen makes it refresh the row and show ocean as
        // current.
        shadowOf(setting).receiveResult(chooser, Activity.RESULT_OK, null);
        View appRow = setting.findViewById(R.id.app_theme_setting);
        assertEquals("当前：海洋", ((TextView) appRow.findViewById(R.id.apk_name)).getText().toString());

        GridView again = openInstalled(ThemeType.APP_THEME, false).findViewById(R.id.gridview);
        // After the choice, ocean alone carries the in-use flag, and the default no longer does.
        assertEquals(List.of("海洋"), inUse(again));
    }

    @Test
    public void detailsShowSupportedTypesAndUninstallAsksToDelete() throws Exception {
        install("night");
        LocalThemeActivity grid = openInstalled(ThemeType.WIDGET_THEME, false);
        GridView view = grid.findViewById(R.id.gridview);
        // In the widget grid, position 1 is night, the one installed theme after the default.
        view.performItemClick(null, 1, 1);
        Intent details = shadowOf(grid).getNextStartedActivity();

        LocalPackageInfoActivity activity = Robolectric.buildActivity(LocalPackageInfoActivity.class, details)
                .setup().get();
        assertEquals("夜色", ((TextView) activity.findViewById(R.id.pkg_name)).getText().toString());
        // The layout for each type is shown only for types the APK provides: night has widget and
        // dynamic themes but no app theme.
        assertEquals(View.GONE, activity.findViewById(R.id.app_theme_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.widget_theme_layout).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dynamic_theme_layout).getVisibility());
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.pager)).getAdapter().getCount());

        activity.findViewById(R.id.uninstall_app).performClick();
        // Uninstalling asks the system to delete the package through ACTION_DELETE with a package:
        // URI, and does not remove anything itself.
        Intent delete = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DELETE, delete.getAction());
        assertEquals("package:" + PREFIX + "night", delete.getDataString());
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<String>();
        // The list's adapter wraps the theme adapter so that header and footer views can be added;
        // unwrapping reads the parsed entries rather than the views.
        for (ThemeApkStructInfo info : ((NetThemeAdapter) ((HeaderViewListAdapter) list.getAdapter())
                .getWrappedAdapter()).getApks()) {
            names.add(info.getName());
        }
        return names;
    }

    @Test
    public void managerOpensServerTabListsEachTypeAndDownloadEndsInInstaller() throws Exception {
        // External storage must be reported as mounted for the download to have somewhere to write
        // the APK.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StubServer server = StubServer.start();
        try {
            install("ocean");
            LocalThemeActivity local = openInstalled(ThemeType.APP_THEME, false);
            local.findViewById(R.id.go_to_theme_manager).performClick();
            Intent open = shadowOf(local).getNextStartedActivity();
            ThemeManagerActivity manager = Robolectric.buildActivity(ThemeManagerActivity.class, open)
                    .setup().get();
            // The manager opens on page index 1, the server tab, when it is reached from the
            // installed grid.
            assertEquals(1, ((ViewPager) manager.findViewById(R.id.pager)).getCurrentItem());

            ListView list = manager.findViewById(R.id.list);
            waitFor(() -> names(list).size() > 0);
            assertEquals(List.of("海洋", "森林"), names(list));
            // The request for the next page finds no more and says so in the footer.
            HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
            // For a footer position, HeaderViewListAdapter returns the footer view added to the
            // list rather than a copy, so this view's visibility follows the live footer.
            TextView noMore = adapter.getView(adapter.getCount() - 1, null, list).findViewById(R.id.no_more_data);
            waitFor(() -> noMore.getVisibility() == View.VISIBLE);
            assertEquals("没有更多应用主题了", noMore.getText().toString());
            // The empty follow-up page adds nothing, so the first page's two entries stay as they
            // were.
            assertEquals(List.of("海洋", "森林"), names(list));
            View row = list.getAdapter().getView(0, null, list);
            // A row holds two theme cells side by side. Ocean is installed, so its installed flag
            // shows.
            View first = row.findViewById(R.id.net_theme_fragment_item_frist);
            assertEquals(View.VISIBLE, first.findViewById(R.id.flag_installed).getVisibility());

            // Switching type replaces the list, so the wait is for night, which only the widget
            // list contains.
            manager.findViewById(R.id.switch_widget).performClick();
            waitFor(() -> names(list).size() > 0 && names(list).contains("夜色"));
            assertEquals(List.of("海洋", "夜色"), names(list));
            manager.findViewById(R.id.switch_dynamic).performClick();
            // The dynamic list lacks ocean, so its absence marks that the new list has arrived.
            waitFor(() -> names(list).size() > 0 && !names(list).contains("海洋"));
            assertEquals(List.of("森林", "夜色"), names(list));

            // The second cell (夜色) is not installed, so it opens the server details.
            row = list.getAdapter().getView(0, null, list);
            row.findViewById(R.id.net_theme_fragment_item_second).performClick();
            Intent details = shadowOf(manager).getNextStartedActivity();
            assertEquals(NetPackageInfoActivity.class.getName(), details.getComponent().getClassName());

            // The service is created by hand, and its binder is registered for that component, so
            // the activity's bind receives this instance.
            ThemeApkDownLoadService service = Robolectric.buildService(ThemeApkDownLoadService.class).create().get();
            shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                    new ComponentName(RuntimeEnvironment.getApplication(), ThemeApkDownLoadService.class),
                    service.onBind(null));
            NetPackageInfoActivity activity = Robolectric.buildActivity(NetPackageInfoActivity.class, details)
                    .setup().get();
            // Idling delivers the service connection, which the download button relies on.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(View.VISIBLE, activity.findViewById(R.id.download_btn).getVisibility());
            // The APK is saved as the theme's name under a directory for the app's package.
            // Deleting it first stops a leftover file from passing the length check.
            File target = new File("/sdcard/Calrelix/" + activity.getPackageName() + "/夜色.apk");
            target.delete();
            activity.findViewById(R.id.download_btn).performClick();

            Application app = RuntimeEnvironment.getApplication();
            // The installer is started from the application context, so the application's queue is
            // polled. peek leaves the intent there for the read that follows.
            waitFor(() -> shadowOf(app).peekNextStartedActivity() != null);
            Intent installer = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, installer.getAction());
            assertEquals("application/vnd.android.package-archive", installer.getType());
            assertEquals(target.getPath(), installer.getData().getPath());
            // A file of the same length as the server's APK shows the whole body was written.
            assertEquals(new File(StubServer.FILES, "theme/night.apk").length(), target.length());
        } finally {
            server.stop();
        }
    }
}

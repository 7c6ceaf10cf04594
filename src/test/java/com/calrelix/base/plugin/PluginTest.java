/*
 * Registers fake packages with Robolectric's package manager. It checks that Plugin.getInfos lists
 * exactly the packages whose shared user id matches the app's, and that each plugin's about
 * meta-data is read from its plugin XML.
 */
package com.calrelix.base.plugin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.calrelix.china.subway.R;
import com.calrelix.testing.AppTestBase;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PluginTest extends AppTestBase {

    private static final String SHARED_USER = "com.calrelix.shared";

    /**
     * Installs a package with that shared user id. Its code and resources are the app's built APK,
     * and its {@code plugin} meta-data names the about XML in it.
     */
    private static void install(String packageName, String sharedUserId) {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.sharedUserId = sharedUserId;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.metaData = new Bundle();
        // The plugin entry holds only the about XML's resource id. The TEL entry checked later is
        // not in this bundle, so it has to come from that XML.
        info.applicationInfo.metaData.putInt("plugin", R.xml.about);
        // Points at the app's built resource package so the plugin's resources can be opened from
        // disk. The path is relative to the directory the tests run in.
        info.applicationInfo.sourceDir = new File("target/china-subway.ap_").getAbsolutePath();
        info.applicationInfo.publicSourceDir = info.applicationInfo.sourceDir;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void listsThePackagesSharingTheAppsUserIdWithTheirAboutFields() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Edits the installed package info in place so the app itself carries the shared user id.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).sharedUserId = SHARED_USER;
        install("com.calrelix.subway.plugin.nightmap", SHARED_USER);
        install("com.calrelix.subway.plugin.busline", SHARED_USER);
        // This package has a different shared user id, so it must be left out.
        install("com.example.unrelated", "com.example.other");

        List<String> names = new ArrayList<String>();
        for (PluginInfo info : new Plugin().getInfos(app)) {
            names.add(info.getPackageName());
            // Only the installed plugins are checked for TEL; the app's own entry is only listed.
            if (info.getPackageName().contains(".plugin.")) {
                assertEquals(R.string.about_tel, info.getMetaData().getInt("com.calrelix.base.metadata.TEL"));
            }
        }
        // The order getInfos returns is not part of what is checked, so the names are sorted into
        // natural order first.
        names.sort(null);
        // The app shares its own user id, so it is listed too; the unrelated package is not.
        assertEquals(List.of(app.getPackageName(), "com.calrelix.subway.plugin.busline",
                "com.calrelix.subway.plugin.nightmap"), names);
    }
}

/*
 * Finds installed packages that share this application's user id and turns each into a PluginInfo.
 * getInfos reads this app's sharedUserId, keeps the matching packages, and passes each to
 * buildPluginInfo. That method opens a context into the plugin package and gives MetaDataReader a
 * fixed table of field keys and meta-data names. Both methods use only the Context passed in, not
 * this activity's own state.
 */
package com.calrelix.base.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.calrelix.base.about.MetaDataReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Plugin extends FragmentActivity {

    /**
     * Returns one entry per matching package, in the order PackageManager lists them. This app
     * shares its own user id, so its package is included too.
     */
    public List<PluginInfo> getInfos(Context context) throws PackageManager.NameNotFoundException {
        List<PluginInfo> infos = new ArrayList<PluginInfo>();

        PackageManager packageManager = context.getPackageManager();

        // If this app has no shared user id, the value is null and the check below skips every
        // package, so the result is empty.
        String sharedUserId = packageManager.getPackageInfo(context.getPackageName(), PackageManager.GET_UNINSTALLED_PACKAGES).sharedUserId;
        List<PackageInfo> packageInfos = packageManager.getInstalledPackages(PackageManager.GET_UNINSTALLED_PACKAGES);

        // only packages that share this application's user id are plugins
        for (PackageInfo packageInfo : packageInfos) {
            if (packageInfo.sharedUserId == null || !packageInfo.sharedUserId.equals(sharedUserId)) {
                continue;
            }

            PluginInfo info = this.buildPluginInfo(context, packageInfo);

            if (info != null) {
                infos.add(info);
            }
        }

        return infos;
    }

    public PluginInfo buildPluginInfo(Context context, PackageInfo packageInfo) throws PackageManager.NameNotFoundException {

        // CONTEXT_INCLUDE_CODE lets the plugin's classes load, and CONTEXT_IGNORE_SECURITY allows
        // that regardless of security restrictions. A missing package throws NameNotFoundException
        // here, and it reaches the caller unchanged.
        Context pluginContext = context.createPackageContext(packageInfo.packageName, CONTEXT_INCLUDE_CODE | CONTEXT_IGNORE_SECURITY);

        // Keys are field names and values are the meta-data names handed to the reader; the logo
        // field, for example, is looked up under ICON.
        Map<String, String> metadata = new HashMap();


        //about
        metadata.put("comments", "com.calrelix.base.metadata.COMMENTS");
        metadata.put("copyright", "com.calrelix.base.metadata.COPYRIGHT");
        metadata.put("website-url", "com.calrelix.base.metadata.WEBSITE_URL");
        metadata.put("website-label", "com.calrelix.base.metadata.WEBSITE_LABEL");
        metadata.put("authors", "com.calrelix.base.metadata.AUTHORS");
        metadata.put("documenters", "com.calrelix.base.metadata.DOCUMENTERS");
        metadata.put("translators", "com.calrelix.base.metadata.TRANSLATORS");
        metadata.put("artists", "com.calrelix.base.metadata.ARTISTS");
        metadata.put("license", "com.calrelix.base.metadata.LICENSE");
        metadata.put("email", "com.calrelix.base.metadata.EMAIL");
        metadata.put("recent-changes", "com.calrelix.base.metadata.RECENT_CHANGES");
        metadata.put("logo", "com.calrelix.base.metadata.ICON");
        //others
        metadata.put("tel", "com.calrelix.base.metadata.TEL");

        String packageName = packageInfo.packageName;
        try {
            MetaDataReader reader = new MetaDataReader(pluginContext, "plugin", packageName, metadata);
            return new PluginInfo(packageName, reader.getBundle());
        } catch (PackageManager.NameNotFoundException e) {
            // Only a NameNotFoundException from the reader becomes this unchecked exception naming
            // the package.
            throw new IllegalArgumentException("Package name '" + packageName + "' doesn't exist.");
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}

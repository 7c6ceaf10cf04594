package com.calrelix.base.plugin;

import android.os.Bundle;

/**
 * Describes one plugin entry in the list returned by Plugin.getInfos.
 */
public class PluginInfo {
    private final String mPackageName;
    private final Bundle mMetaData;

    public PluginInfo(String packageName, Bundle metaData) {
        mPackageName = packageName;
        mMetaData = metaData;
    }

    /** The plugin's package name. */
    public String getPackageName() {
        return mPackageName;
    }

    /** The plugin's meta-data and the about fields of its {@code plugin} XML, keyed by meta-data name. */
    public Bundle getMetaData() {
        return mMetaData;
    }
}

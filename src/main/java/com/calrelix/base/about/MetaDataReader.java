package com.calrelix.base.about;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.util.Log;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Map;

/**
 * Reads a package's meta-data: the application's own meta-data entries, plus the entries of the
 * XML file that the meta-data named {@code metaDataName} points to. In that file each element
 * whose name is a key of the map gives the value of the map's meta-data key: a resource id
 * (android:resource) or a string (android:value).
 */
public class MetaDataReader {
    private static final String TAG = "MetaDataReader";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    /** The meta-data that names the library's XML file, unless another name is given. */
    private static final String DEFAULT_METADATA_NAME = "com.calrelix.base.metadata";

    /**
     * Starts as a copy of the application's meta-data, so writes from the XML never reach
     * ApplicationInfo.metaData.
     */
    private final Bundle mBundle;

    /**
     * Reads the XML file named by DEFAULT_METADATA_NAME.
     */
    public MetaDataReader(Context context, String packageName, Map<String, String> elementsToKeys)
            throws NameNotFoundException {
        this(context, DEFAULT_METADATA_NAME, packageName, elementsToKeys);
    }

    public MetaDataReader(Context context, String metaDataName, String packageName,
            Map<String, String> elementsToKeys) throws NameNotFoundException {
        final PackageManager pm = context.getPackageManager();
        final ApplicationInfo ai = pm.getApplicationInfo(packageName, PackageManager.GET_META_DATA);

        // The application meta-data goes in first. A key that the XML file also sets is then
        // overwritten by the XML value.
        mBundle = ai.metaData != null ? new Bundle(ai.metaData) : new Bundle();
        // Returns null when the meta-data is absent. In that case only the application meta-data
        // is kept.
        final XmlResourceParser xml = ai.loadXmlMetaData(pm, metaDataName);
        if (xml != null) {
            // On a parse or read error, the entries read up to that point stay in the bundle.
            try {
                readXml(xml, elementsToKeys);
            } catch (XmlPullParserException e) {
                Log.e(TAG, "Cannot parse meta-data " + metaDataName, e);
            } catch (IOException e) {
                Log.e(TAG, "Cannot read meta-data " + metaDataName, e);
            } finally {
                xml.close();
            }
        }
    }

    private void readXml(XmlResourceParser xml, Map<String, String> elementsToKeys)
            throws XmlPullParserException, IOException {
        // Visits every start tag at any depth. When an element repeats, the later one wins.
        for (int type = xml.getEventType(); type != XmlPullParser.END_DOCUMENT; type = xml.next()) {
            if (type != XmlPullParser.START_TAG) {
                continue;
            }
            final String key = elementsToKeys.get(xml.getName());
            if (key == null) {
                continue;
            }
            // android:resource takes precedence over android:value. An element with neither
            // attribute adds nothing.
            final int resourceId = xml.getAttributeResourceValue(ANDROID_NS, "resource", 0);
            if (resourceId != 0) {
                mBundle.putInt(key, resourceId);
            } else if (xml.getAttributeValue(ANDROID_NS, "value") != null) {
                mBundle.putString(key, xml.getAttributeValue(ANDROID_NS, "value"));
            }
        }
    }

    /** The meta-data read: never null. */
    public Bundle getBundle() {
        return mBundle;
    }
}

/*
 * Shows the about screen: it maps XML element names to meta-data keys, then builds a
 * MetaDataReader for this package. It reads the app label and version name from the package
 * manager and fills each view from an intent extra or meta-data value. Reader construction and
 * package lookups come first because every later lookup needs the reader, the label and the
 * version. A failed lookup closes the screen before anything is shown.
 */
package com.calrelix.base.about;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelix.base.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Shows the app's about information: the fields of the XML file named by the application's
 * meta-data (xml/about), read through MetaDataReader and AboutUtils. An intent extra named like a
 * field's meta-data key takes its place.
 */
public class About extends Activity {
    private static final String TAG = "About";

    /**
     * Each key serves both as the meta-data key and as the intent extra name: every lookup below
     * passes the same constant for both.
     */
    public static final String COMMENTS = "com.calrelix.base.metadata.COMMENTS";
    public static final String COPYRIGHT = "com.calrelix.base.metadata.COPYRIGHT";
    public static final String WEBSITE_URL = "com.calrelix.base.metadata.WEBSITE_URL";
    public static final String WEBSITE_LABEL = "com.calrelix.base.metadata.WEBSITE_LABEL";
    public static final String AUTHORS = "com.calrelix.base.metadata.AUTHORS";
    public static final String EMAIL = "com.calrelix.base.metadata.EMAIL";
    public static final String TEL = "com.calrelix.base.metadata.TEL";
    public static final String ICON = "com.calrelix.base.metadata.ICON";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_about);

        // Maps an XML element name, such as "website-url", to the key that MetaDataReader stores
        // that element's value under.
        Map<String, String> metadata = new HashMap<String, String>();
        metadata.put("comments", COMMENTS);
        metadata.put("copyright", COPYRIGHT);
        metadata.put("website-url", WEBSITE_URL);
        metadata.put("website-label", WEBSITE_LABEL);
        metadata.put("authors", AUTHORS);
        metadata.put("email", EMAIL);
        metadata.put("tel", TEL);
        metadata.put("logo", ICON);

        String packageName = getPackageName();
        MetaDataReader reader;
        String appName;
        String versionName;
        try {
            reader = new MetaDataReader(this, packageName, metadata);
            PackageManager pm = getPackageManager();
            appName = pm.getApplicationInfo(packageName, 0).loadLabel(pm).toString();
            versionName = pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "Package name not found", e);
            finish();
            return;
        }

        Intent intent = getIntent();
        setTitle(getString(R.string.about_activity_name_extended, appName));

        // A result of 0 means no logo was found; the image view then keeps whatever the layout
        // gives it.
        int logo = AboutUtils.getResourceIdExtraOrMetadata(reader, this, packageName, intent, ICON, ICON);
        if (logo != 0) {
            ((ImageView) findViewById(com.calrelix.china.subway.R.id.about_logo_image)).setImageResource(logo);
        }
        // Name and version are joined with one space, for example label "App" and version "1.2"
        // give "App 1.2".
        setText(com.calrelix.china.subway.R.id.about_name_text, appName + " " + versionName);
        setText(com.calrelix.china.subway.R.id.about_comments_text,
                AboutUtils.getStringExtraOrMetadata(reader, this, packageName, intent, COMMENTS, COMMENTS));
        setText(com.calrelix.china.subway.R.id.about_authors_text, AboutUtils.getTextFromArray(
                AboutUtils.getStringArrayExtraOrMetadata(reader, this, packageName, intent, AUTHORS, AUTHORS)));
        // The website line uses the configured label in front of the URL; an empty URL blanks the
        // whole line even when a label exists.
        setText(com.calrelix.china.subway.R.id.about_website_text, labelled(
                AboutUtils.getStringExtraOrMetadata(reader, this, packageName, intent, WEBSITE_LABEL, WEBSITE_LABEL),
                AboutUtils.getStringExtraOrMetadata(reader, this, packageName, intent, WEBSITE_URL, WEBSITE_URL)));
        setText(com.calrelix.china.subway.R.id.about_email_text, labelled(getString(R.string.about_email_label),
                AboutUtils.getStringExtraOrMetadata(reader, this, packageName, intent, EMAIL, EMAIL)));
        setText(com.calrelix.china.subway.R.id.about_tel_text, labelled(getString(R.string.about_tel_label),
                AboutUtils.getStringExtraOrMetadata(reader, this, packageName, intent, TEL, TEL)));
        setText(com.calrelix.china.subway.R.id.about_copyright_text,
                AboutUtils.getStringExtraOrMetadata(reader, this, packageName, intent, COPYRIGHT, COPYRIGHT));
    }

    private void setText(int id, String text) {
        ((TextView) findViewById(id)).setText(text);
    }

    /** "label: value", or "" when there is no value. */
    private static String labelled(String label, String value) {
        // Example: label "Tel" and value "123" give "Tel: 123"; an empty value gives "" so the row
        // shows no text.
        return value.length() == 0 ? "" : label + ": " + value;
    }
}

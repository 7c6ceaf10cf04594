/*
 * Ties each of three rows to a theme type through the parallel ROW_IDS and ROW_TYPES arrays,
 * storing the type as the row's tag so one click handler serves every row. Rows are filled in
 * onCreate and filled again only when the setting screen returns RESULT_OK for request 1.
 */
package com.calrelix.theme;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelix.util.PackageUtil;

/**
 * One row per theme type with the theme now in use. A tap opens LocalThemeActivity in setting
 * mode for that type; a theme applied there refreshes the rows.
 */
public class ThemeSettingActivity extends Activity implements View.OnClickListener {

    private static final int REQUEST_THEME_SETTING = 1;

    /**
     * ROW_IDS and ROW_TYPES must keep the same length and order: row i shows ROW_TYPES[i].
     * ALL_THEME has no row.
     */
    private static final int[] ROW_IDS = new int[] { R.id.app_theme_setting,
            R.id.widget_theme_setting, R.id.dynamic_theme_setting };

    private static final ThemeType[] ROW_TYPES = new ThemeType[] { ThemeType.APP_THEME,
            ThemeType.WIDGET_THEME, ThemeType.DYNAMIC_THEME };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_setting_layout);
        for (int i = 0; i < ROW_IDS.length; i++) {
            View row = findViewById(ROW_IDS[i]);
            // onClick reads this tag back to know which type to open.
            row.setTag(ROW_TYPES[i]);
            row.setOnClickListener(this);
        }
        updateRows();
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(this, LocalThemeActivity.class);
        // The cast makes the Serializable overload of putExtra apply, since getTag returns a plain
        // Object.
        intent.putExtra("type", (ThemeType) v.getTag());
        intent.putExtra("isThemeSetting", true);
        startActivityForResult(intent, REQUEST_THEME_SETTING);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as RESULT_CANCELED after Back, leaves the rows as they were.
        if (requestCode == REQUEST_THEME_SETTING && resultCode == RESULT_OK) {
            updateRows();
        }
    }

    /**
     * Shows each type's name, the label of the package in use and its preview. The host app, or
     * a stored package that is no longer installed, shows as the default theme.
     */
    private void updateRows() {
        for (int i = 0; i < ROW_IDS.length; i++) {
            View row = findViewById(ROW_IDS[i]);
            ThemeType type = ROW_TYPES[i];
            String packageName = PackageUtil.getThemePackageName(this, type);
            // res stays null for the default theme, which later means no preview lookup and the
            // default image.
            Resources res = null;
            String label = getString(R.string.default_theme_label);
            if (!getPackageName().equals(packageName) && PackageUtil.isPackageInstalled(this, packageName)) {
                res = PackageUtil.getPackageResources(this, packageName);
                label = PackageUtil.getPackageInfo(this, packageName).applicationInfo.loadLabel(getPackageManager()).toString();
            }
            ((TextView) row.findViewById(R.id.theme_type_name)).setText(PackageUtil.getThemeTypeName(this, type));
            ((TextView) row.findViewById(R.id.apk_name)).setText(String.format(
                    getString(R.string.theme_setting_package_lable), label));
            Drawable preview = null;
            // A preview is looked up only in the other package's resources, using the resource id
            // PackageUtil finds for this type in that package.
            if (res != null) {
                preview = PackageUtil.loadPreviewDrawable(this,
                        PackageUtil.getPreviewResId(res, type, packageName), packageName);
            }
            ImageView image = (ImageView) row.findViewById(R.id.apk_img);
            // A null preview, whether from the default theme or a lookup that found nothing, falls
            // back to default_image.
            if (preview != null) {
                image.setImageDrawable(preview);
            } else {
                image.setImageResource(R.drawable.default_image);
            }
        }
    }
}

/*
 * Holds the views of both cells of one NetThemeAdapter row. newView fills it once and stores it as
 * the row's tag, and getView reads it back when the row is reused.
 */
package com.calrelix.theme;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class ViewHolderLayout {
    LinearLayout layoutFrist;
    TextView titleFirst;
    ImageView installedFirst;
    AsyncImageView previewFirst;

    LinearLayout layoutSecond;
    TextView titleSecond;
    ImageView installedSecond;
    AsyncImageView previewSecond;

    final NetThemeAdapter adapter;

    ViewHolderLayout(NetThemeAdapter anAdapter) {
        adapter = anAdapter;
    }
}

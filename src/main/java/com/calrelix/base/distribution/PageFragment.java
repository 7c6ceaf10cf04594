/*
 * Shows one help page: an image set as the ImageView's background plus optional text, with each
 * view hidden when its value is missing. newInstance sets the fields directly instead of using
 * arguments. setRetainInstance keeps this same instance across configuration changes, so those
 * fields are not lost.
 */
package com.calrelix.base.distribution;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelix.base.R;

public final class PageFragment extends Fragment {

    /**
     * The empty default hides the text; newInstance may also overwrite it with null, which is
     * treated the same way.
     */
    private String mContent = "";
    private Drawable mDrawable;
    /**
     * Create a new PageFragment showing the given text and image.
     */
    public static PageFragment newInstance(String content, Drawable cover) {

        PageFragment f = new PageFragment();

        f.mContent = content;
        f.mDrawable = cover;
        // Kept with its fields when the activity is recreated
        f.setRetainInstance(true);
        return f;
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.paged_view_item, container, false);
        ImageView coverIv = (ImageView) view.findViewById(R.id.image_back);
        TextView contentTv = (TextView) view.findViewById(R.id.content_text);
        // A null drawable hides the image view completely instead of leaving an empty background.
        if (mDrawable != null) {
            coverIv.setBackgroundDrawable(mDrawable);
            coverIv.setVisibility(View.VISIBLE);
        } else {
            coverIv.setVisibility(View.GONE);
        }
        // TextUtils.isEmpty treats both null and "" as empty, so Help's image-only pages show no
        // text.
        if (!TextUtils.isEmpty(mContent)) {
            contentTv.setText(mContent);
            contentTv.setVisibility(View.VISIBLE);
        } else {
            contentTv.setVisibility(View.GONE);
        }
        return view;
    }
    
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

/*
 * Shows one preview page with an optional image and optional text. The factory methods set plain
 * fields, not Bundle arguments, so those values exist only on the instance the factory built.
 * onCreateView chooses one image source in priority order: drawable, then URL, then Uri. If none
 * is set it hides the image, and it hides the text when content is empty.
 */
package com.calrelix.theme;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public final class PageFragment extends Fragment {

    /**
     * Starts empty, so a fragment built without content shows no text.
     */
    private String mContent = "";
    private Drawable mDrawable;
    private String mUrl;
    private Uri mUri;

    public static PageFragment newInstance(String content, Drawable drawable) {
        PageFragment fragment = new PageFragment();

        fragment.mContent = content;
        fragment.mDrawable = drawable;

        return fragment;
    }

    public static PageFragment newInstance(String content, Uri uri) {
        PageFragment fragment = new PageFragment();
        fragment.mContent = content;
        fragment.mUri = uri;
        return fragment;
    }

    public static PageFragment newInstance(String content, String url) {
        PageFragment fragment = new PageFragment();
        fragment.mContent = content;
        fragment.mUrl = url;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme_paged_view_item, container, false);
        AsyncImageView mImageView = (AsyncImageView) view.findViewById(R.id.image_back);
        TextView mContentText = (TextView) view.findViewById(R.id.content_text);
        // Only the first source found is used. For example, a page from the net screen has only
        // mUrl set, so it loads through setUrlImage.
        if (mDrawable != null) {
            mImageView.setImageDrawable(mDrawable);
            mImageView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(mUrl)) {
            mImageView.setUrlImage(mUrl);
            mImageView.setVisibility(View.VISIBLE);
        } else if (mUri != null) {
            mImageView.setImageURI(mUri);
            mImageView.setVisibility(View.VISIBLE);
        } else {
            mImageView.setVisibility(View.GONE);
        }

        // Catches both null and empty content, such as the null content of net preview pages.
        if (!TextUtils.isEmpty(mContent)) {
            mContentText.setText(mContent);
            mContentText.setVisibility(View.VISIBLE);
        } else {
            mContentText.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}

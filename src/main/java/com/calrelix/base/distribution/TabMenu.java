/*
 * Builds a PopupWindow whose content is a vertical LinearLayout. An optional title grid sits on
 * top, with one column per title, above a four-column body grid. The body grid has no adapter
 * until setBodyAdapter gives it a MenuBodyAdapter, so items appear only after that call. Both
 * click listeners come from the caller, and a key listener on the layout closes the popup on the
 * menu key.
 */
package com.calrelix.base.distribution;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A menu popup: an optional row of titles over a grid of menu items (icon above text).
 */
public class TabMenu extends PopupWindow {
    private final GridView mBody;

    public TabMenu(Context context, OnItemClickListener titleClick, OnItemClickListener bodyClick,
            ListAdapter titleAdapter, int bgColor, int textColor) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);

        if (titleAdapter != null) {
            GridView title = new GridView(context);
            // One column per title keeps all titles on a single row; for example, three titles
            // give three columns.
            title.setNumColumns(titleAdapter.getCount());
            title.setAdapter(titleAdapter);
            title.setOnItemClickListener(titleClick);
            layout.addView(title, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                    LayoutParams.WRAP_CONTENT));
        }

        mBody = new GridView(context);
        // Four stretched columns share the full width evenly; eight items fill two rows.
        mBody.setNumColumns(4);
        mBody.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
        mBody.setGravity(Gravity.CENTER);
        // A transparent selector hides the grid's default highlight on the touched item.
        mBody.setSelector(new ColorDrawable(Color.TRANSPARENT));
        mBody.setOnItemClickListener(bodyClick);
        layout.addView(mBody, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT,
                LayoutParams.WRAP_CONTENT));

        // The popup takes the key events while it shows: the menu key closes it again.
        layout.setFocusableInTouchMode(true);
        layout.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of the menu key closes the popup, so one press dismisses it
                // once. Other keys return false and pass on.
                if (keyCode == KeyEvent.KEYCODE_MENU && event.getAction() == KeyEvent.ACTION_UP
                        && isShowing()) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        setContentView(layout);
        // The popup spans the screen width and is as tall as its grids.
        setWidth(LayoutParams.FILL_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        // bgColor fills the whole popup behind both grids.
        setBackgroundDrawable(new ColorDrawable(bgColor));
        // Makes the popup take focus while shown, which the key listener above depends on.
        setFocusable(true);
    }

    public void setBodyAdapter(MenuBodyAdapter bodyAdapter) {
        mBody.setAdapter(bodyAdapter);
    }

    /** The menu items of the grid: each an icon above its text. */
    public static class MenuBodyAdapter extends BaseAdapter {
        private final Context mContext;
        private final String[] mTexts;
        /**
         * Parallel to mTexts: getCount uses the texts' length, so icons needs at least as many
         * entries, or getView fails at the missing index.
         */
        private final Drawable[] mIcons;
        /**
         * Passed to TextView.setTextSize(float), whose unit is scaled pixels.
         */
        private final int mTextSize;
        private final int mTextColor;

        public MenuBodyAdapter(Context context, String[] texts, Drawable[] icons, int textSize,
                int textColor) {
            mContext = context;
            mTexts = texts;
            mIcons = icons;
            mTextSize = textSize;
            mTextColor = textColor;
        }

        @Override
        public int getCount() {
            return mTexts.length;
        }

        @Override
        public Object getItem(int position) {
            return mTexts[position];
        }

        @Override
        public long getItemId(int position) {
            // The id is simply the position, so item clicks identify entries by index.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new item view on every call; convertView is not reused.
            LinearLayout item = new LinearLayout(mContext);
            item.setOrientation(LinearLayout.VERTICAL);
            item.setGravity(Gravity.CENTER);
            // The padding is 10 raw pixels on each side, not density-independent units.
            item.setPadding(10, 10, 10, 10);

            ImageView icon = new ImageView(mContext);
            icon.setImageDrawable(mIcons[position]);
            item.addView(icon, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT));

            TextView text = new TextView(mContext);
            text.setText(mTexts[position]);
            text.setTextSize(mTextSize);
            text.setTextColor(mTextColor);
            text.setGravity(Gravity.CENTER);
            item.addView(text);
            return item;
        }
    }
}

/*
 * Shows theme packages two to a list row. Each cell shows a name, an installed marker and a
 * preview image loaded from a URL. The adapter keeps the same list object the fragment hands it,
 * so entries the fragment appends appear after notifyDataSetChanged, and setApks swaps in another
 * tab's list. getView maps a row index to two list indexes and binds them through the
 * ViewHolderLayout that newView tags onto the row. Tapping a cell opens a local details screen if
 * the package is installed, or a network details screen if it is not.
 */
package com.calrelix.theme;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelix.util.PackageUtil;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.List;

class NetThemeAdapter extends ArrayAdapter<ThemeApkStructInfo> {

    /**
     * This is the fragment's own list object, not a copy. getCount and getView read it directly.
     */
    private List<ThemeApkStructInfo> mAPks;
    private LayoutInflater mInflater;
    private Context mContext;
    final NetThemeFragment fragment;

    public NetThemeAdapter(NetThemeFragment aFragment, Context context, List aAPks) {
        // Resource id 0 is passed because getView inflates its own row layout and never uses the
        // ArrayAdapter's default item view.
        super(context, 0, aAPks);
        fragment = aFragment;
        mAPks = aAPks;
        mInflater = LayoutInflater.from(context);
        mContext = context;
    }

    public List<ThemeApkStructInfo> getApks() {
        return mAPks;
    }

    @Override
    public int getCount() {
        // Counts rows, not entries, because each row holds two entries. For example, 5 entries
        // give 5/2 + 5%2 = 2 + 1 = 3 rows. A null or empty list gives no rows.
        if (mAPks == null || mAPks.size() == 0) {
            return 0;
        } else {
            return mAPks.size() / 2 + mAPks.size() % 2;
        }
    }

    @Override
    public boolean isEnabled(int position) {
        // List rows are not clickable as items; each cell gets its own click listener in getView
        // instead.
        return false;
    }

    /**
     * Inflates a row and fills a new ViewHolderLayout only when no recycled view is given. A
     * recycled view already carries its holder as its tag, and getView reads it back from there.
     */
    public View newView(int position, View convertView, ViewGroup parent) {

        final View view;
        ViewHolderLayout viewHolder;
        if (convertView == null) {
            view = mInflater
                    .inflate(R.layout.net_theme_fragment_layout, parent, false);
            viewHolder = new ViewHolderLayout(this);
            viewHolder.layoutFrist = (LinearLayout) view
                    .findViewById(R.id.net_theme_fragment_item_frist);
            viewHolder.titleFirst = (TextView) viewHolder.layoutFrist
                    .findViewById(R.id.apk_name);
            viewHolder.installedFirst = (ImageView) viewHolder.layoutFrist
                    .findViewById(R.id.flag_installed);
            viewHolder.previewFirst = (AsyncImageView) viewHolder.layoutFrist
                    .findViewById(R.id.preview);

            viewHolder.layoutSecond = (LinearLayout) view
                    .findViewById(R.id.net_theme_fragment_item_second);
            viewHolder.titleSecond = (TextView) viewHolder.layoutSecond
                    .findViewById(R.id.apk_name);
            viewHolder.installedSecond = (ImageView) viewHolder.layoutSecond
                    .findViewById(R.id.flag_installed);
            viewHolder.previewSecond = (AsyncImageView) viewHolder.layoutSecond
                    .findViewById(R.id.preview);

            view.setTag(viewHolder);

        } else {
            view = convertView;
        }
        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Row 2 covers entries 4 and 5, so with 5 entries only its first cell has data.
        final int firstPos = position * 2;
        final int secondPos = position * 2 + 1;

        View view = newView(position, convertView, parent);
        final ViewHolderLayout viewHolder = (ViewHolderLayout) view.getTag();
        viewHolder.layoutFrist.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View aView) {
                // Reads the list from the fragment's adapter when the click happens and checks the
                // index against it, because the shown list may have been replaced since this row
                // was bound.
                List<ThemeApkStructInfo> aPkgInfos = ((NetThemeAdapter) fragment.getAdapter()).getApks();
                if (aPkgInfos.size() > 0 && firstPos < aPkgInfos.size()) {
                    if (PackageUtil.isPackageInstalled(fragment.getActivity(), aPkgInfos
                            .get(firstPos).getPackageName())) {
                        Intent intent = new Intent(fragment.getActivity(),
                                LocalPackageInfoActivity.class);
                        intent.putExtra("pkg_name",
                                aPkgInfos.get(firstPos).getPackageName());
                        fragment.startActivity(intent);
                    } else {
                        Intent intent = new Intent(fragment.getActivity(),
                                NetPackageInfoActivity.class);
                        // For a package that is not installed, the whole entry object goes in the
                        // Intent. The installed branch passes only the package name.
                        intent.putExtra("package_obj",
                                aPkgInfos.get(firstPos));
                        fragment.startActivity(intent);
                    }
                }
            }
        });
        // The first cell of a row always has an entry, because getCount only rounds up for a
        // leftover first cell.
        viewHolder.titleFirst.setText(mAPks.get(firstPos).getName());
        boolean installed = PackageUtil.isPackageInstalled(mContext, mAPks.get(firstPos)
                .getPackageName());
        viewHolder.installedFirst.setVisibility(installed ? View.VISIBLE : View.GONE);
        viewHolder.previewFirst.setUrlImage(null, mAPks.get(firstPos).getIconUrl());

        // An odd total leaves the last row's second cell without an entry, so the second cell is
        // only bound when its index is inside the list.
        if (secondPos < mAPks.size()) {
            viewHolder.layoutSecond.setVisibility(View.VISIBLE);
            viewHolder.layoutSecond.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View aView) {
                    List<ThemeApkStructInfo> aPkgInfos = ((NetThemeAdapter) fragment.getAdapter()).getApks();
                    if (aPkgInfos.size() > 0 && secondPos < aPkgInfos.size()) {
                        if (PackageUtil.isPackageInstalled(fragment.getActivity(), aPkgInfos
                                .get(secondPos).getPackageName())) {
                            Intent intent = new Intent(fragment.getActivity(),
                                    LocalPackageInfoActivity.class);
                            intent.putExtra("pkg_name",
                                    aPkgInfos.get(secondPos).getPackageName());
                            fragment.startActivity(intent);
                        } else {
                            Intent intent = new Intent(fragment.getActivity(),
                                    NetPackageInfoActivity.class);
                            intent.putExtra("package_obj",
                                    aPkgInfos.get(secondPos));
                            fragment.startActivity(intent);
                        }
                    }
                }
            });

            final ThemeApkStructInfo aPkgInfo = mAPks.get(secondPos);
            if (aPkgInfo != null) {
                viewHolder.titleSecond.setText(aPkgInfo.getName());
                boolean install = PackageUtil.isPackageInstalled(mContext, aPkgInfo.getPackageName());
                viewHolder.installedSecond.setVisibility(install ? View.VISIBLE : View.GONE);
                viewHolder.previewSecond.setUrlImage(null, aPkgInfo.getIconUrl());
            }
        } else {
            // INVISIBLE rather than GONE, so the empty cell still takes its space in the row.
            viewHolder.layoutSecond.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Replaces the list that is shown. Callers follow this with notifyDataSetChanged so the row
     * count is computed again.
     */
    public void setApks(List<ThemeApkStructInfo> aAPks) {
        this.mAPks = aAPks;
    }
}

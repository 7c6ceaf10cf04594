/*
 * Fills the theme grid with one item per installed theme package. getView reuses or inflates an
 * item view through newView, then sets its title, an in-use flag and a preview image. It reads the
 * preview resource id from the package's own resources, for the adapter's theme type. Each item
 * view keeps its ThemeAdapterViewHolder in its tag, so a recycled view is not looked up again.
 */
package com.calrelix.theme;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelix.util.PackageUtil;

import java.util.List;

class ThemeAdapter extends ArrayAdapter<PackageInfo> {
	final LocalThemeFragment fragment;
	private LayoutInflater mInflater;
	private List<PackageInfo> mAPks;
	private Context mContext;
	private ThemeType mThemeType;

	public ThemeAdapter(LocalThemeFragment fragment, Context context,
			List<PackageInfo> APks, ThemeType type) {
		super(context, 0, APks);
		this.fragment = fragment;
		this.mAPks = APks;
		this.mInflater = LayoutInflater.from(context);
		this.mContext = context;
		this.mThemeType = type;
	}

	public List<PackageInfo> getApks() {
		return mAPks;
	}

	/*
	 * Call this method to supply a view.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = newView(position, convertView, parent);
		ThemeAdapterViewHolder viewHolder = (ThemeAdapterViewHolder) view
				.getTag();

		ApplicationInfo applicationInfo = getItem(position).applicationInfo;
		Resources res = PackageUtil.getPackageResources(mContext,
				getItem(position).packageName);
		// The host app's own package is shown under the default theme label instead of its app
		// label.
		if (applicationInfo.packageName.equals(mContext.getPackageName())) {
			viewHolder.title.setText(mContext.getString(R.string.default_theme_label));
		} else {
			viewHolder.title.setText(applicationInfo.loadLabel(mContext.getPackageManager()));
		}
		// With ALL_THEME there is no single type to check, so no item is flagged as in use.
		boolean isInUsed = (mThemeType == ThemeType.ALL_THEME) ? false : PackageUtil
				.isThemeInUse(mContext,
						getItem(position).packageName, mThemeType);

		viewHolder.inUsed.setVisibility(isInUsed ? View.VISIBLE : View.GONE);
		int overviewResId = PackageUtil.getPreviewResId(res,
				mThemeType,
				getItem(position).packageName);
		if (overviewResId != 0) {
			if (PackageUtil.isUriPreviewSupported()) {
				Uri uri = Uri.parse("android.resource://"
						+ getItem(position).packageName + "/" + overviewResId);
				viewHolder.preview.setImageURI(uri);
			} else {
				Drawable drawable = PackageUtil.loadPreviewDrawable(mContext,
						overviewResId, getItem(position).packageName);
				if (drawable != null) {
					viewHolder.preview.setImageDrawable(drawable);
				}
			}
			

		} else {
			viewHolder.preview.setImageResource(R.drawable.default_image);
		}

		return view;
	}

	/*
	 * Reuse the given view, or inflate a new item view with its holder.
	 */
	public View newView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		ThemeAdapterViewHolder viewHolder = null;

		if (convertView == null) {
			view = mInflater.inflate(R.layout.local_theme_item, parent, false);

			viewHolder = new ThemeAdapterViewHolder(this);
			viewHolder.title = (TextView) view.findViewById(R.id.apk_name);
			viewHolder.preview = (ImageView) view.findViewById(R.id.preview);
			viewHolder.inUsed = (ImageView) view.findViewById(R.id.flag_in_used);

			// Only newly inflated views get a holder; a recycled convertView already carries one
			// in its tag, which getView casts back.
			view.setTag(viewHolder);
		}
		return view;
	}

}

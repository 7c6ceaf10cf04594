/*
 * Binds each recommended app to a row showing its name, description, icon and size, plus one
 * action: a download or update button, a cancel button with progress, or an installed label.
 * getView first asks the fragment's ApkDownloadUtil for a job by the item's numeric id. If a job
 * exists, the row reflects it; otherwise install state and version decide the row. Row clicks
 * start or cancel downloads through the fragment, whose handler later redraws the rows as the job
 * reports back.
 */
package com.calrelix.theme.recommand;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calrelix.util.FileSizeFormatter;
import com.calrelix.util.PackageUtil;
import com.calrelix.theme.AsyncImageView;
import com.calrelix.theme.R;
import com.calrelix.theme.ThemeApkDownLoadService.ApkDownloadBean;
import com.calrelix.theme.ThemeApkDownLoadService.DownLoadThread;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.List;

class ThemeAdapter extends ArrayAdapter<ThemeApkStructInfo> {

	final RecommandFragment fragment;
	private List<ThemeApkStructInfo> mAPks;
	private LayoutInflater mInflater;
	private Context mContext;

	public ThemeAdapter(RecommandFragment recommandFragment, Context context,
			List<ThemeApkStructInfo> apks) {
		// Resource id 0 is passed because getView inflates its own layout. The list is the
		// fragment's mSoftwareList, so rows added there appear after notifyDataSetChanged.
		super(context, 0, apks);
		this.fragment = recommandFragment;
		this.mAPks = apks;
		mInflater = LayoutInflater.from(context);

		mContext = context;
	}

	public List<ThemeApkStructInfo> getApks() {
		return mAPks;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		convertView = newView(position, convertView, parent);
		final ViewHolder holder = (ViewHolder) convertView.getTag();

		final ThemeApkStructInfo item = getItem(position);

		holder.title.setText(item.getName());
		holder.description.setText(item.getRecommendDesc());
		// Listeners are set on every bind so a recycled row acts on its current item. Unlike the
		// fragment's dialog, this path starts a download without checking for an install or a
		// running job.
		holder.download.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				fragment.mApkDownloadUtil.startDownload(fragment.mApkDownloadUtil.createDownloadBean(item));
				fragment.mAdapter.notifyDataSetChanged();
			}
		});
		holder.cancle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// The id must parse as an int because it is the key of the download job.
				int id = Integer.parseInt(item.getId());

				fragment.mApkDownloadUtil.cancelDownload(id);

				notifyDataSetChanged();
			}
		});
		holder.preview.setUrlImage(null, item.getIconUrl());
		holder.apk_size.setText(FileSizeFormatter.formatSize(item.getSize()));

		int id = Integer.parseInt(item.getId());

		DownLoadThread downloadThread = fragment.mApkDownloadUtil.getDownloadThread(id);

		if (null != downloadThread) {
			// Attaching the fragment's listener makes progress from this job reach
			// mDownLoadHandler, which redraws the rows.
			downloadThread.setListener(fragment.mApkDownloadListener);
			ApkDownloadBean downloadBean = downloadThread.getDownloadBean();
			switch (downloadBean.getState()) {
			// States 0 and 3 show cancel and live progress. Once the percent is above 0, the size
			// text also shows the downloaded part against the total.
			case 0:
			case 3:
				holder.download.setVisibility(View.GONE);
				holder.cancle.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(downloadBean.getPercent());
				if (downloadBean.getPercent() > 0) {
					holder.apk_size.setText(FileSizeFormatter.formatSizeWithTotal(item.getSize(),
							downloadBean.getPercent()));
				}
				holder.apkHasInstalled.setVisibility(View.GONE);
				break;
			// State -1 shows the same controls, with the bar held at 0.
			case -1:
				holder.download.setVisibility(View.GONE);
				holder.cancle.setVisibility(View.VISIBLE);
				holder.progressBar.setVisibility(View.VISIBLE);
				holder.progressBar.setProgress(0);

				holder.apkHasInstalled.setVisibility(View.GONE);
				break;
			default:
				holder.apkHasInstalled.setVisibility(View.GONE);
				holder.apkHasInstalled.setVisibility(View.GONE);
				break;
			}

			return convertView;
		}

		// With no job, every action view is set explicitly, since a recycled row keeps whatever
		// the previous item's bind left.
		holder.progressBar.setVisibility(View.GONE);
		holder.progressBar.setProgress(0);

		boolean installed = item.isInstalled();

		// The download case needs both the item flag and the package manager to report not
		// installed. Otherwise a higher server versionCode gives an update button (server 12 over
		// installed 10), and an equal or lower one shows the installed label.
		if (!installed
				&& !PackageUtil.isPackageInstalled(mContext, item.getPackageName())) {
			holder.download.setText(fragment.getString(R.string.download_str));
			holder.download.setVisibility(View.VISIBLE);
			holder.cancle.setVisibility(View.GONE);
			holder.apkHasInstalled.setVisibility(View.GONE);
		} else if (item.getVersionCode() > PackageUtil.getVersionCode(mContext,
				item.getPackageName())) {
			holder.download.setVisibility(View.VISIBLE);
			holder.download.setText(fragment.getString(R.string.update_str));
			holder.apkHasInstalled.setVisibility(View.GONE);
			holder.cancle.setVisibility(View.GONE);
		} else {
			holder.download.setVisibility(View.GONE);
			holder.apkHasInstalled.setVisibility(View.VISIBLE);
			holder.apkHasInstalled.setText(mContext
					.getString(R.string.string_apk_has_installed));
			holder.cancle.setVisibility(View.GONE);
		}
		return convertView;
	}

	public View newView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// Children are inflated and looked up only for a new view; a recycled view keeps the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.recom_fragment_theme_item, parent,
					false);
			holder = new ViewHolder(this);
			holder.title = (TextView) convertView.findViewById(R.id.apk_name);
			holder.apk_size = (TextView) convertView
					.findViewById(R.id.apk_size);
			holder.apkHasInstalled = (TextView) convertView
					.findViewById(R.id.apk_has_installed);
			holder.description = (TextView) convertView
					.findViewById(R.id.apk_des);
			holder.download = (Button) convertView.findViewById(R.id.download);
			holder.cancle = (Button) convertView.findViewById(R.id.cancle);
			holder.preview = (AsyncImageView) convertView
					.findViewById(R.id.preview);
			holder.progressBar = (ProgressBar) convertView
					.findViewById(R.id.recom_download_progress_bar);
			convertView.setTag(holder);
		}

		return convertView;
	}
}

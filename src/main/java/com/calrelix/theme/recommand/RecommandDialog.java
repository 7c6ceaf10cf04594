/*
 * Shows a popup that describes one recommended theme package and offers a download button. The
 * caller sets the package info and a download listener before the dialog is created. onCreate then
 * inflates the layout, binds and wires the child views, and fills them from that info. The close
 * button dismisses the dialog through this class's own click handler, while a download click goes
 * straight to the caller's listener.
 */
package com.calrelix.theme.recommand;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.calrelix.util.FileSizeFormatter;
import com.calrelix.util.PackageUtil;
import com.calrelix.theme.AsyncImageView;
import com.calrelix.theme.R;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

public class RecommandDialog extends Dialog implements View.OnClickListener {

	private Context mContext;
	private Button mBtnClose;
	private Button mBtnDownload;
	private View.OnClickListener mOnDownloadClickListener;
	private AsyncImageView mApkIcon;
	private TextView mApkTitle;
	private TextView mApkAuthor;
	private TextView mApkSize;
	private TextView mApkDes;
	private ThemeApkStructInfo mInfo;

	/**
	 * The context is kept for the package lookups in initViewData.
	 */
	public RecommandDialog(Context context) {
		super(context, R.style.ThemeRecommand);
		mContext = context;
	}

	private RecommandDialog(Context context, int themeResId) {
		super(context, themeResId);
	}

	/**
	 * The download listener is read at this point, so a listener set after onCreate never reaches
	 * the button.
	 */
	private void buildChildView() {
		mApkIcon = (AsyncImageView) findViewById(R.id.exchange_photo);

		mApkTitle = (TextView) findViewById(R.id.exchange_appname);
		mApkAuthor = (TextView) findViewById(R.id.exchange_dev);
		mApkSize = (TextView) findViewById(R.id.exchange_size);
		mApkDes = (TextView) findViewById(R.id.exchange_des0);

		mBtnClose = (Button) findViewById(R.id.exchange_cancel);
		mBtnClose.setOnClickListener(this);

		mBtnDownload = (Button) findViewById(R.id.exchange_ok);
		mBtnDownload.setOnClickListener(mOnDownloadClickListener);
	}

	/**
	 * Needs mInfo to be set first. For an installed package the download button stays visible only
	 * if the server version code is higher than the installed one: server "5" against installed 3
	 * shows it, and equal codes hide it. When the package is not installed, the layout's own
	 * visibility stands.
	 */
	private void initViewData() {
		if (mInfo.isInstalled()
				|| PackageUtil.isPackageInstalled(mContext,
						mInfo.getPackageName())) {
			// 如果已经安装,并且安装版本比服务器端低,允许安装新版本
			if (mInfo.getVersionCode() > PackageUtil.getVersionCode(
					mContext, mInfo.getPackageName())) {
				mBtnDownload.setVisibility(View.VISIBLE);
			} else {
				mBtnDownload.setVisibility(View.GONE);
			}
		}

		mApkIcon.clearAnimation();
		mApkIcon.setUrlImage(null, mInfo.getIconUrl());
		mApkTitle.setText(String.format(getContext().getString(R.string.recom_dialog_apk_name), mInfo.getName()));
		mApkSize.setText(String.format(getContext().getString(R.string.recom_dialog_apk_size), FileSizeFormatter.formatSize(mInfo.getSize())));

		String apkAuthor = mInfo.getAuthor();
		if (TextUtils.isEmpty(mInfo.getAuthor())) {
			// 作者为空时使用默认名称
			apkAuthor = "示例科技";
		}

		mApkAuthor.setText(String.format(getContext().getString(R.string.recom_dialog_apk_author), apkAuthor));
		mApkDes.setText(mInfo.getDescription());
	}

	@Override
	public void onClick(View v) {

		// Only the close button routes here, because the download button carries the caller's
		// listener instead.
		if (v.getId() == R.id.exchange_cancel) {
			dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.exchange_download_dialog);

		// The views must be bound before initViewData writes into them.
		buildChildView();
		initViewData();
	}
	
	/**
	 * Must be called before onCreate runs, because buildChildView copies the listener only once.
	 */
	public void setDownloadClickListener(View.OnClickListener listener) {
		mOnDownloadClickListener = listener;
	}
	
	/**
	 * Must be called before onCreate, because initViewData dereferences mInfo with no null check.
	 */
	public void setThemeApkInfo(ThemeApkStructInfo info) {
		mInfo = info;
	}
}

/*
 * Shows a paged list of recommended theme apps and lets the user download them. Cached entries
 * from ApkLoaderHelper fill the list first. Each server page arrives in loadFinished, which posts
 * a message to mRecommadShowHandler; that handler appends the rows, stores the message code in
 * mState and redraws the list footer. onScroll asks for the next page only while mState says the
 * last page was handled, and a footer tap retries only after an error. Download callbacks from
 * ApkDownloadUtil become mDownLoadHandler messages, which redraw the rows so ThemeAdapter can read
 * each job's progress.
 */
package com.calrelix.theme.recommand;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelix.util.ApkDownloadUtil;
import com.calrelix.util.PackageUtil;
import com.calrelix.util.ServerConfig;
import com.calrelix.util.ToastUtil;
import com.calrelix.theme.ApkDownloadListener;
import com.calrelix.theme.ApkLoader;
import com.calrelix.theme.ApkLoaderHelper;
import com.calrelix.theme.AsyncImageView;
import com.calrelix.theme.R;
import com.calrelix.theme.ThemeApkDownLoadService;
import com.calrelix.theme.ThemeApkDownLoadService.DownLoadThread;
import com.calrelix.theme.ThemeFragment;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.ArrayList;
import java.util.List;

public class RecommandFragment extends ThemeFragment implements OnClickListener,
		OnScrollListener, OnItemClickListener {

	private final static String TAG = RecommandFragment.class.getSimpleName();

	/**
	 * Footer and paging states. Each value is also a message code for mRecommadShowHandler, so the
	 * code of the last handled message becomes mState.
	 */
	private static final int NO_DATA_STATE = 2;
	private static final int GET_DATA_ERROR_STATE = 3;
	private static final int REQUEST_APKINTO_STATE = 1;
	private static final int HANDLE_APKINFO_STATE = 0;

	/**
	 * Starts at -1, which matches no state: the footer shows nothing and onScroll requests no page
	 * until a first page has been handled.
	 */
	int mState = -1;// 标识状态

	private ListView mListView;
	private View mLoadingLayout;
	private TextView mEmptyView;

	/**
	 * Paging steps run as messages, so loader results, scroll-triggered requests and footer
	 * retries all pass through one place that updates mState and the footer.
	 */
	private Handler mRecommadShowHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case REQUEST_APKINTO_STATE:
				// 请求下一页数据
				Bundle loaderArgs = new Bundle();
				// The next page starts one past the current size: with 20 rows, startNum is 21. A
				// request with null args starts at 0 instead (see onNewApkLoader).
				loaderArgs.putInt("startNum",
						mSoftwareList.size() + 1);
				loaderArgs.putInt("countNum",
						ApkLoader.LIST_COUNT_ONE_TIME);
				// restartLoader replaces loader 0 with one built from these arguments, and its
				// result comes back through loadFinished.
				getLoaderManager().restartLoader(0, loaderArgs,
						RecommandFragment.this);
				break;
			case HANDLE_APKINFO_STATE:
				ArrayList<ThemeApkStructInfo> res = (ArrayList<ThemeApkStructInfo>) msg.obj;
				updateListView(res);
				break;
			default:
				break;
			}
			// This runs after the switch for every message, so a REQUEST message leaves the footer
			// in its loading look until loadFinished posts the next state.
			mState = msg.what;
			updateListFooterView(mState);
		};
	};

	final void updateListFooterView(int state) {

		View qingHuaMore = mFooterView.findViewById(R.id.more);
		View qingHuaLoad = mFooterView.findViewById(R.id.load_layout);
		View qingHuaNetError = mFooterView.findViewById(R.id.net_error);
		View qingHuaNoMore = mFooterView.findViewById(R.id.no_more_data);

		// All four footer parts are hidden first, so exactly one stays visible, or none for an
		// unknown state such as -1.
		qingHuaMore.setVisibility(View.INVISIBLE);
		qingHuaLoad.setVisibility(View.INVISIBLE);
		qingHuaNetError.setVisibility(View.INVISIBLE);
		qingHuaNoMore.setVisibility(View.INVISIBLE);
		switch (state) {
		case HANDLE_APKINFO_STATE:
			qingHuaMore.setVisibility(View.VISIBLE);
			break;
		case REQUEST_APKINTO_STATE:
			qingHuaLoad.setVisibility(View.VISIBLE);
			break;
		case NO_DATA_STATE:
			qingHuaNoMore.setVisibility(View.VISIBLE);
			break;
		case GET_DATA_ERROR_STATE:
			qingHuaNetError.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}

	/** 追加新加载的数据并刷新列表 **/
	final void updateListView(ArrayList<ThemeApkStructInfo> listApps) {
		// The first server page replaces the cached rows instead of being appended to them, and
		// clearing the flag makes later pages append.
		if (mHasLocalCache) {
			mSoftwareList.clear();
			mHasLocalCache = false;
		}
		// mSoftwareList is the list passed to ThemeAdapter's constructor, so adding here and
		// notifying is enough to show the new rows.
		mSoftwareList.addAll(listApps);
		mAdapter.notifyDataSetChanged();
	}

	private View mFooterView;

	ApkDownloadUtil mApkDownloadUtil;

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with bindService() in onActivityCreated.
		mApkDownloadUtil.unbindService();
	}

	ToastUtil mToastUtil;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		mToastUtil = new ToastUtil(getActivity());


		mApkDownloadUtil = new ApkDownloadUtil(getActivity());
		mApkDownloadUtil.bindService();
		mApkDownloadUtil.setApkDownloadListener(mApkDownloadListener);

		mApkLoaderHelper = ApkLoaderHelper.getInstance(getActivity());

				// The cached list becomes the adapter's backing list. When it has rows, the
				// loading layout is hidden at once, and mHasLocalCache makes the first server page
				// replace them.
				mSoftwareList = mApkLoaderHelper.getLocalCache(getActivity(),
				ApkLoader.ApkType.RECOMMAND_APK);
		if (mSoftwareList.size() > 0) {
			mHasLocalCache = true;
			mLoadingLayout.setVisibility(View.GONE);
		}

		mAdapter = new ThemeAdapter(this, getActivity(), mSoftwareList);

		mListView.setAdapter(mAdapter);
	}

	private ApkLoaderHelper mApkLoaderHelper;

	List<ThemeApkStructInfo> mSoftwareList;
	private boolean mHasLocalCache = false;

	ThemeAdapter mAdapter;

	@Override
	protected ArrayAdapter<ThemeApkStructInfo> getAdapter() {
		return mAdapter;
	}

	@Override
	public void onClick(View v) {
		// A footer tap retries only after a failed load and does nothing in any other state.
		if (v.getId() == R.id.fragment_software_list_footer
				&& GET_DATA_ERROR_STATE == mState) {
			mRecommadShowHandler.sendEmptyMessage(REQUEST_APKINTO_STATE);
		}

	}

	/** 快速滑动时暂停图片加载 **/
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Image loading in visible rows is paused during a fling and resumed for any other scroll
		// state.
		handleAsyncImageState(view, scrollState == OnScrollListener.SCROLL_STATE_FLING);
	}

	@Override
	protected int getItemLayout() {
		return R.layout.recom_fragment_theme_item;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		final RecommandDialog dialog = new RecommandDialog(getActivity());


		final ThemeApkStructInfo item = mAdapter.getItem(position);

		dialog.setDownloadClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Installed apps only get a toast, with no download, unless the server has a newer version.
				if (item.isInstalled() && item.getVersionCode() <= PackageUtil.getVersionCode(getActivity(), item.getPackageName())) {
					mToastUtil.showToast(getResources().getString(
							R.string.download_apk_has_installed));
					dialog.dismiss();
					return;
				}

				// If getService() returns null, the tap only closes the dialog.
				ThemeApkDownLoadService service = mApkDownloadUtil.getService();

				if (service != null) {
					// Running jobs are looked up by the item id parsed as an int, so getId() must
					// be a decimal integer string or parseInt throws.
					DownLoadThread downloadThread = service.getRuningJobs()
							.get(Integer.parseInt(item.getId()));
					if (null != downloadThread) {
						mToastUtil.showToast(getResources().getString(
								R.string.downloading));

					} else {
						mApkDownloadUtil.startDownload(mApkDownloadUtil
								.createDownloadBean(item));

					}

				}
				dialog.dismiss();
			}
		});
		dialog.setThemeApkInfo(item);
		dialog.show();

	}

	/**
	 * Forwards download callbacks to mDownLoadHandler, which was created with no looper argument
	 * and so runs on the looper of the thread that constructed this fragment.
	 */
	ApkDownloadListener mApkDownloadListener = new ApkDownloadListener() {

		@Override
		public void onDownFailed(int id, String error) {
			Message message = mDownLoadHandler.obtainMessage();
			message.what = MESSAGE_DOWNLOAD_FAILED;
			message.obj = error;
			mDownLoadHandler.sendMessage(message);
		}

		@Override
		public void onDownProcessed(int id, int percent) {
			Message message = Message.obtain();
			message.what = MESSAGE_PROGRESS;
			// The percent is carried in arg1, but the handler does not read it. Rows read progress
			// from the download bean when they are redrawn.
			message.arg1 = percent;
			mDownLoadHandler.sendMessage(message);
		}

		@Override
		public void onDownFinished(int id) {
			mDownLoadHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FINISH);
		}

		@Override
		public void onDownBegin() {
			mDownLoadHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_PRE);
		}

		@Override
		public void onCancelRequest() {
			mDownLoadHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_CANCLE);
		}
	};

	public Handler mDownLoadHandler = new Handler() {

		public void handleMessage(android.os.Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MESSAGE_DOWNLOAD_FAILED:
				mToastUtil.showToast(msg.obj.toString());
				break;
			default:
				break;
			}
			// Every download message, failure included, redraws all rows, and ThemeAdapter reads
			// each job's current state and percent at bind time.
			getAdapter().notifyDataSetChanged();
		}

	};
	private static final int MESSAGE_PROGRESS = 1;
	private static final int MESSAGE_DOWNLOAD_PRE = 0;
	private static final int MESSAGE_DOWNLOAD_CANCLE = 3;
	private static final int MESSAGE_DOWNLOAD_FINISH = 4;
	private static final int MESSAGE_DOWNLOAD_SUCCES = 2;
	private static final int MESSAGE_DOWNLOAD_FAILED = 5;

	/**
	 * Only the current child rows are touched, and children without an R.id.preview view are
	 * skipped.
	 */
	public static void handleAsyncImageState(ViewGroup container, boolean pause) {
		for (int i = 0, len = container.getChildCount(); i < len; i++) {
			AsyncImageView iconView = (AsyncImageView) container.getChildAt(i)
					.findViewById(R.id.preview);
			if (iconView != null)
				iconView.setPaused(pause);
		}
	}

	/** 滚动到底部时加载下一页 **/
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		/** 当滚动到最底部的时候，并且mState == ReadyState才请求 **/
		if (mState == HANDLE_APKINFO_STATE
				&& (firstVisibleItem + visibleItemCount >= totalItemCount)
				&& totalItemCount > 0) {
			// mState is set before the message is handled, so further scroll callbacks do not
			// queue more requests. For example, first 10 plus visible 6 is at least total 16, so a
			// load starts.
			mState = REQUEST_APKINTO_STATE;
			/** 提示滚到最底部的handler **/
			mRecommadShowHandler.sendEmptyMessage(REQUEST_APKINTO_STATE);
		}

	}

	@Override
	protected View onNewView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.recommand_fragment_theme,
				container, false);

		mListView = (ListView) view.findViewById(R.id.list);
		mListView.setOnItemClickListener(this);
		mListView.setOnScrollListener(this);

		mLoadingLayout = view.findViewById(R.id.loading_layout);
		mEmptyView = (TextView) view.findViewById(R.id.empty);

		// onClick compares the clicked view's id with R.id.fragment_software_list_footer, so that
		// id must belong to this inflated root for retry to work.
		mFooterView = getActivity().getLayoutInflater().inflate(
				R.layout.fragment_software_list_footer, null);

		mFooterView.setOnClickListener(this);
		mListView.addFooterView(mFooterView);

		return view;
	}

	@Override
	protected Loader<List<ThemeApkStructInfo>> onNewApkLoader(int id,
			Bundle args) {
		Loader<List<ThemeApkStructInfo>> loader;
		// Requests from mRecommadShowHandler always carry startNum and countNum. With null args,
		// the page is built from position 0 with the default count.
		if (args != null) {
			int requestStart = args.getInt("startNum");
			int requestCount = args.getInt("countNum");
			loader = new ApkLoader(getActivity(), buildRecommandUrl(
					getActivity().getPackageName(), requestStart, requestCount),
					args, ApkLoader.ApkType.RECOMMAND_APK);
		} else {
			Bundle loaderArgs = new Bundle();
			loaderArgs.putInt("startNum", 0);
			loader = new ApkLoader(getActivity(), buildRecommandUrl(
					getActivity().getPackageName(), 0, ApkLoader.LIST_COUNT_ONE_TIME),
					loaderArgs, ApkLoader.ApkType.RECOMMAND_APK);
		}
		return loader;
	}

	@Override
	protected void loadFinished(Loader<List<ThemeApkStructInfo>> loader,
			List<ThemeApkStructInfo> data) {
		// Hidden after any result, so after an error or an empty page the footer reports the
		// outcome.
		mLoadingLayout.setVisibility(View.GONE);
		/** 判断得到的数据 **/
		if (data == null) {
			/** 获取数据错误 **/
			mRecommadShowHandler.sendEmptyMessage(GET_DATA_ERROR_STATE);
		} else if (data.size() == 0) {
			/** 发送无数据 **/
			mRecommadShowHandler.sendEmptyMessage(NO_DATA_STATE);
		} else {
			// A null list means the load failed and an empty one means no more data. Both results
			// go through the handler so that mState and the footer change in one place.
			Message msg = mRecommadShowHandler.obtainMessage();
			msg.obj = data;
			msg.what = HANDLE_APKINFO_STATE;
			mRecommadShowHandler.sendMessage(msg);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Rows check install state when they are bound, so redrawing on resume shows apps
		// installed or removed while the fragment was away.
		if (getAdapter() != null && getAdapter().getCount() > 0) {
			getAdapter().notifyDataSetChanged();
		}
	}

	private String buildRecommandUrl(String pkg, int beginAfter, int number) {
		// The ServerConfig template receives the package name, the start position and the count,
		// in that order.
		return String.format(ServerConfig.getInstance().RecommandUri(), pkg,
				beginAfter, number);
	}
}

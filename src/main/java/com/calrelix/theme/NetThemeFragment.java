/*
 * Lists downloadable theme packages from a server in three tabs (app, widget and dynamic) and
 * pages in more entries as the user scrolls. Each tab keeps its own growing list and its own
 * download state. mThemeType picks the tab, and mSelectThemeApks points at that tab's list, which
 * the adapter shares. Loads go through the loader manager, using the tab's ordinal as the loader
 * id: onNewApkLoader builds the request URL, loadFinished turns the result into a message, and
 * mThemeShowHandler records the state, appends data or restarts the loader for the next page, then
 * redraws the list footer. A package receiver refreshes the installed markers when theme packages
 * are added or removed.
 */
package com.calrelix.theme;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelix.util.PackageUtil;
import com.calrelix.util.ServerConfig;
import com.calrelix.util.ToastUtil;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.ArrayList;
import java.util.List;

public class NetThemeFragment extends ThemeFragment
        implements View.OnClickListener, AbsListView.OnScrollListener {
    private static final String TAG = "WidgetThemeFragment";

    public static final String THEME_TYPE = "theme_type";

    /**
     * These codes serve both as Handler message codes and as per-tab state values, and -1 means
     * nothing has been recorded yet. In the footer they show, in order: the more hint, the loading
     * view, the no-more-data text and the error view.
     */
    private static final int HANDLE_APKINFO_STATE = 0x00;
    private static final int REQUEST_APKINTO_STATE = 0x01;
    private static final int NO_DATA_STATE = 0x02;
    private static final int GET_DATA_ERROR_STATE = 0x03;

    private ListView mListView;
    private View mFooterView;
    private View mLoadingLayout;
    private GridView mGridView;
    private TextView mEmptyView;
    private TextView mLoadingApp;
    private TextView mLoadingWidget;
    private TextView mLoadingDynamic;

    ThemeType mThemeType = ThemeType.WIDGET_THEME;

    private ToastUtil mToastUtil;
    /**
     * 当前显示的Apk列表类型
     */
    private List<ThemeApkStructInfo> mSelectThemeApks = new ArrayList<ThemeApkStructInfo>();
    /**
     * Each tab's entries, grown page by page. They are created in onActivityCreated, so they are
     * null before that.
     */
    private ArrayList<ThemeApkStructInfo> mDynamciSoftList;
    private ArrayList<ThemeApkStructInfo> mAppSoftList;
    private ArrayList<ThemeApkStructInfo> mWidgetSoftList;
    /**
     * 当前显示的Apk列表类型对应的下载状态
     */
    int mState = -1;

    /**
     * Per-tab copies of the state, so that switching tabs restores the paging and footer state of
     * the tab now shown.
     */
    private int mAppState = -1;
    private int mWidgetState = -1;
    private int mDynamicState = -1;

    NetThemeAdapter mAdapter;

    /**
     * Fills the server's format template with the package name, the type ordinal, the start and
     * the count. For example, a tab's first page uses start 0 and ApkLoader.LIST_COUNT_ONE_TIME.
     */
    private String buildThemeUrl(String pkgName, ThemeType type, int startNum,
            int countNum) {
        return String.format(ServerConfig.getInstance()
                .ThemeDownalodUri(), pkgName, type.ordinal(), startNum,
                countNum);
    }

    /**
     * The switch reads mThemeType, not the parameter, so the result is the size of the current
     * tab's list. For example, 20 loaded widget entries give 20.
     */
    final int getStartNumberByThemeType(ThemeType type) {
        final int startNumber;
        switch (mThemeType) {
            case ALL_THEME:
                startNumber = 0;
                break;
            case APP_THEME:
                startNumber = mAppSoftList.size();
                break;
            case WIDGET_THEME:
                startNumber = mWidgetSoftList.size();
                break;
            case DYNAMIC_THEME:
                startNumber = mDynamciSoftList.size();
                break;
            default:
                startNumber = 0;
                break;
        }
        return startNumber;
    }

    /**
     * Pauses preview image loading in each visible child of the list while it flings, and resumes
     * it otherwise. Children with no preview view, such as the footer, are skipped.
     */
    public static void handleAsyncImageState(ViewGroup view, boolean paused) {
        final int count = view.getChildCount();
        for (int i = 0; i < count; i++) {
            final View child = view.getChildAt(i);
            final AsyncImageView asyncImageView = (AsyncImageView) child.findViewById(R.id.preview);
            if (asyncImageView != null) {
                asyncImageView.setPaused(paused);
            }
        }
    }

    /**
     * A tab whose list is still empty shows the full-screen loading view and starts its loader
     * with null args, which asks for the first page. A tab that already holds entries replays its
     * stored state through the handler and the footer instead of loading again. In both cases
     * mSelectThemeApks then points at that tab's list.
     */
    private void loadingApksAndSendStateMessage(ThemeType type) {
        switch (type) {
            case ALL_THEME:
                break;
            case APP_THEME:
                if (mAppSoftList.size()<=0) {
                    mFooterView.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    // initLoader keeps an existing loader with this id rather than creating a new
                    // one.
                    getLoaderManager().initLoader(mThemeType.ordinal(), null, this);
                } else {
                    // This message carries no list, so for HANDLE_APKINFO_STATE updateListView
                    // appends nothing and only rebinds the adapter.
                    mThemeShowHandler.sendEmptyMessage(mAppState);
                    updateListFooterView(mAppState);
                }
                mSelectThemeApks = mAppSoftList;
                break;
            case WIDGET_THEME:
                if (mWidgetSoftList.size()<=0) {
                    mFooterView.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    getLoaderManager().initLoader(mThemeType.ordinal(), null, this);
                } else {
                    mThemeShowHandler.sendEmptyMessage(mWidgetState);
                    updateListFooterView(mWidgetState);
                }
                mSelectThemeApks = mWidgetSoftList;
                break;
            case DYNAMIC_THEME:
                if (mDynamciSoftList.size()<=0) {
                    mFooterView.setVisibility(View.GONE);
                    mLoadingLayout.setVisibility(View.VISIBLE);
                    getLoaderManager().initLoader(mThemeType.ordinal(), null, this);
                } else {
                    mThemeShowHandler.sendEmptyMessage(mDynamicState);
                    updateListFooterView(mDynamicState);
                }
                mSelectThemeApks = mDynamciSoftList;
                break;
        }
    }

    private void loadingThemeByType(ThemeType type) {
        // Choosing the tab already shown returns here, so nothing is rebound or reloaded.
        if (type != mThemeType) {
            mThemeType = type;
        } else {
            return;
        }
        loadingApksAndSendStateMessage(type);
        // The adapter must point at the new tab's list before notifyDataSetChanged; otherwise it
        // would keep counting rows of the previous tab's list.
        mAdapter.setApks(mSelectThemeApks);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Unknown apk types map to ALL_THEME, which the switches in this class treat as doing nothing.
     */
    private ThemeType parseApkType2ThemeType(int apkType) {
        ThemeType type;
        switch (apkType) {
            case ApkLoader.ApkType.APP_APK:
                type = ThemeType.APP_THEME;
                break;
            case ApkLoader.ApkType.WIDGET_APK:
                type = ThemeType.WIDGET_THEME;
                break;
            case ApkLoader.ApkType.DYNAMIC_APK:
                type = ThemeType.DYNAMIC_THEME;
                break;
            default:
                type = ThemeType.ALL_THEME;
                break;
        }
        return type;
    }

    /**
     * ALL_THEME and any other type give -1.
     */
    private int parseThemeType2APKType(ThemeType type) {
        int apkType;
        switch (type) {
            case APP_THEME:
                apkType = ApkLoader.ApkType.APP_APK;
                break;
            case WIDGET_THEME:
                apkType = ApkLoader.ApkType.WIDGET_APK;
                break;
            case DYNAMIC_THEME:
                apkType = ApkLoader.ApkType.DYNAMIC_APK;
                break;
            default:
                apkType = -1;
        }
        return apkType;
    }

    private void setLoadingAppTextState(boolean value) {
        mLoadingApp.setPressed(value);
        mLoadingApp.setSelected(value);
    }

    private void setLoadingDynamicTextState(boolean value) {
        mLoadingDynamic.setPressed(value);
        mLoadingDynamic.setSelected(value);

    }

    private void setLoadingWidgetTextState(boolean value) {
        mLoadingWidget.setPressed(value);
        mLoadingWidget.setSelected(value);
    }

    /**
     * Highlights the given tab's label and clears the other two. ALL_THEME leaves all three as
     * they are.
     */
    private void updateButtonState(ThemeType type) {
        switch (type) {
            case ALL_THEME:
                break;
            case APP_THEME:
                setLoadingWidgetTextState(false);
                setLoadingAppTextState(true);
                setLoadingDynamicTextState(false);
                break;
            case WIDGET_THEME:
                setLoadingWidgetTextState(true);
                setLoadingAppTextState(false);
                setLoadingDynamicTextState(false);
                break;
            case DYNAMIC_THEME:
                setLoadingWidgetTextState(false);
                setLoadingAppTextState(false);
                setLoadingDynamicTextState(true);
                break;
            default:
                break;
        }
    }

    /**
     * Stores the state for the tab currently shown. ALL_THEME stores nothing.
     */
    final void updateDownloadState(int state) {
        switch (mThemeType) {
            case APP_THEME:
                mAppState = state;
                break;
            case WIDGET_THEME:
                mWidgetState = state;
                break;
            case DYNAMIC_THEME:
                mDynamicState = state;
                break;
        }
    }

    /**
     * Used when a loader finishes for a tab that is not the one shown. The entries are appended to
     * that tab's list and its state is set, without touching the footer. A page shorter than
     * ApkLoader.LIST_COUNT_ONE_TIME marks the tab as having no more data, and a full page sets
     * REQUEST_APKINTO_STATE. mSelectThemeApks is also pointed at that tab's list.
     */
    private void updateDownloadStateByContents(ThemeType type,
            List<ThemeApkStructInfo> apks) {
        switch (type) {
            case ALL_THEME:
                break;
            case APP_THEME:
                mAppSoftList.addAll(apks);
                mSelectThemeApks = mAppSoftList;
                if (apks.size() < ApkLoader.LIST_COUNT_ONE_TIME) {
                    mAppState = NO_DATA_STATE;
                } else {
                    mAppState = REQUEST_APKINTO_STATE;
                }
                break;
            case WIDGET_THEME:
                mWidgetSoftList.addAll(apks);
                mSelectThemeApks = mWidgetSoftList;
                if (apks.size() < ApkLoader.LIST_COUNT_ONE_TIME) {
                    mWidgetState = NO_DATA_STATE;
                } else {
                    mWidgetState = REQUEST_APKINTO_STATE;
                }
                break;
            case DYNAMIC_THEME:
                mDynamciSoftList.addAll(apks);
                mSelectThemeApks = mDynamciSoftList;
                if (apks.size() < ApkLoader.LIST_COUNT_ONE_TIME) {
                    mDynamicState = NO_DATA_STATE;
                } else {
                    mDynamicState = REQUEST_APKINTO_STATE;
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows the footer, hides all four of its children, then shows the one that matches the state,
     * so a child left from an earlier state never stays visible. An unknown state such as -1
     * leaves all four hidden.
     */
    final void updateListFooterView(int state) {
        mFooterView.setVisibility(View.VISIBLE);
        View more = mFooterView.findViewById(R.id.more);
        View loadingLayout = mFooterView.findViewById(R.id.load_layout);
        View errorLayout = mFooterView.findViewById(R.id.net_error);
        TextView noMoreText = (TextView) mFooterView.findViewById(R.id.no_more_data);
        more.setVisibility(View.INVISIBLE);
        loadingLayout.setVisibility(View.INVISIBLE);
        errorLayout.setVisibility(View.INVISIBLE);
        noMoreText.setVisibility(View.INVISIBLE);
        switch (state) {
            case HANDLE_APKINFO_STATE:
                more.setVisibility(View.VISIBLE);
                break;
            case REQUEST_APKINTO_STATE:
                loadingLayout.setVisibility(View.VISIBLE);
                break;
            case NO_DATA_STATE:
                String themeText = PackageUtil.getThemeTypeName(getActivity(),
                        mThemeType);
                // The no-more-data text is formatted with the display name of the current tab.
                noMoreText.setText(String.format(getString(R.string.net_theme_no_more_data),themeText));
                noMoreText.setVisibility(View.VISIBLE);
                break;
            case GET_DATA_ERROR_STATE:
                errorLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Every message first stores its code as the current tab's state, then acts on it, then copies
     * it into mState and redraws the footer. Messages come from loadFinished, onScroll, onClick
     * and loadingApksAndSendStateMessage.
     */
    private Handler mThemeShowHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            updateDownloadState(msg.what);
            switch (msg.what) {
                case HANDLE_APKINFO_STATE:
                    // The loader's result. It is null when the message was replayed by a tab
                    // switch.
                    ArrayList<ThemeApkStructInfo> softList = (ArrayList<ThemeApkStructInfo>) msg.obj;
                    updateListView(softList);
                    break;
                case REQUEST_APKINTO_STATE:
                    final int startNum = getStartNumberByThemeType(mThemeType);
                    Bundle args = new Bundle();
                    // Asks for 3 entries beginning after the ones already held; for example, 20
                    // loaded entries give startNum 21. restartLoader replaces the tab's loader so
                    // these new arguments take effect, which initLoader would not do.
                    args.putInt("startNum", startNum + 1);
                    args.putInt("countNum", 3);
                    getLoaderManager().restartLoader(mThemeType.ordinal(), args,
                            NetThemeFragment.this);
                    break;
            }
            mState = msg.what;
            updateListFooterView(mState);
        }
    };

    /**
     * Appends a page to the current tab's list and rebinds the adapter. A null list only rebinds.
     */
    final void updateListView(ArrayList<ThemeApkStructInfo> softList) {
        switch (mThemeType) {
            case ALL_THEME:
                break;
            case APP_THEME:
                if (softList != null) {
                    mAppSoftList.addAll(softList);
                }
                mSelectThemeApks = mAppSoftList;
                break;
            case WIDGET_THEME:
                if (softList != null) {
                    mWidgetSoftList.addAll(softList);
                }
                mSelectThemeApks = mWidgetSoftList;
                break;
            case DYNAMIC_THEME:
                if (softList != null) {
                    mDynamciSoftList.addAll(softList);
                }
                mSelectThemeApks = mDynamciSoftList;
                break;
        }
        mAdapter.setApks(mSelectThemeApks);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected ArrayAdapter<ThemeApkStructInfo> getAdapter() {
        return mAdapter;
    }

    @Override
    protected int getItemLayout() {
        return R.layout.fragment_theme_item;
    }

    
    /**
     * Hides the full-screen loading view, then uses the loader's apk type to find which tab it
     * served. A non-null result for a tab that is not shown is stored without a message. Otherwise
     * the current tab's state is decided: null means an error, an empty list means no more data,
     * and a non-empty list goes to the handler to be appended.
     */
    @Override
    protected void loadFinished(Loader<List<ThemeApkStructInfo>> loader,
            List<ThemeApkStructInfo> apks) {
        mLoadingLayout.setVisibility(View.GONE);
        ApkLoader apkLoader = (ApkLoader) loader;
        ThemeType type = parseApkType2ThemeType(apkLoader.getApkType());
        if (mThemeType != type && null != apks) {
            updateDownloadStateByContents(type, apks);
        } else {
            updateButtonState(mThemeType);

            if (null == apks) {
                mThemeShowHandler.sendEmptyMessage(GET_DATA_ERROR_STATE);
            } else {
                if (apks.size() <= 0) {
                    mThemeShowHandler.sendEmptyMessage(NO_DATA_STATE);
                } else {
                    Message message = mThemeShowHandler.obtainMessage();
                    // The list travels in msg.obj, and the handler casts it to ArrayList.
                    message.obj = apks;
                    message.what = HANDLE_APKINFO_STATE;
                    mThemeShowHandler.sendMessage(message);
                }
            }
        }
    }

    /**
     * The three tab lists are created here. The adapter starts on mSelectThemeApks, which is still
     * the initial empty list until a tab switch or a finished load rebinds it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mDynamciSoftList = new ArrayList<ThemeApkStructInfo>();
        mAppSoftList = new ArrayList<ThemeApkStructInfo>();
        mWidgetSoftList = new ArrayList<ThemeApkStructInfo>();
        mAdapter = new NetThemeAdapter(this, getActivity(), mSelectThemeApks);
        mListView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View aView) {
        // A tab label first updates the highlight and then switches the shown tab. The highlight
        // is applied even when the tab is already shown.
        if (aView.getId() == R.id.switch_app) {
            updateButtonState(ThemeType.APP_THEME);
            loadingThemeByType(ThemeType.APP_THEME);
        } else if (aView.getId() == R.id.switch_widget) {
            updateButtonState(ThemeType.WIDGET_THEME);
            loadingThemeByType(ThemeType.WIDGET_THEME);

        } else if (aView.getId() == R.id.switch_dynamic) {
            updateButtonState(ThemeType.DYNAMIC_THEME);
            loadingThemeByType(ThemeType.DYNAMIC_THEME);

        }

        // The footer acts as a retry button only after a failed load; in any other state a tap on
        // it does nothing.
        if (aView.getId() == R.id.fragment_software_list_footer) {
            if (GET_DATA_ERROR_STATE == mState) {
                mThemeShowHandler.sendEmptyMessage(REQUEST_APKINTO_STATE);
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The tab shown first comes from the arguments. Without arguments it stays WIDGET_THEME.
        final Bundle args = getArguments();
        if (args != null) {
            mThemeType = (ThemeType) args.getSerializable(THEME_TYPE);
        }
        mToastUtil = new ToastUtil(getActivity());
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // The "package" data scheme is needed for package broadcasts, which carry a package: URI,
        // to match this filter.
        filter.addDataScheme("package");
        // Registered here and unregistered in onDestroy, so the receiver lives as long as the
        // fragment.
        getActivity().registerReceiver(mPkgReceiver, filter);
    }

    private BroadcastReceiver mPkgReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only added and removed packages set a name, so the install action leaves it null and
            // is ignored. A refresh happens only for names starting with this app's package name
            // plus ".theme". The refresh makes getView check the installed markers again.
            String pkgName = null;
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                pkgName = intent.getData().getSchemeSpecificPart();
            }
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                pkgName = intent.getData().getSchemeSpecificPart();
            }
            if (!TextUtils.isEmpty(pkgName) && pkgName.startsWith(getActivity().getPackageName()+ ".theme")
                    && null != mAdapter) {
                mAdapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mPkgReceiver);
        super.onDestroy();
    }

    @Override
    protected Loader<List<ThemeApkStructInfo>> onNewApkLoader(int id, Bundle args) {
        ApkLoader loader = null;
        // With args, which come from a paging request in the handler, the start and count are read
        // from them. With null args, from initLoader, the first page is requested from 0 with
        // ApkLoader.LIST_COUNT_ONE_TIME entries. The apk type passed in lets loadFinished tell
        // which tab the result belongs to.
        if (args != null) {
            int startNum = args.getInt("startNum");
            int countNum = args.getInt("countNum");
            loader = new ApkLoader(getActivity(), buildThemeUrl(getActivity().getPackageName(), mThemeType,
                    startNum, countNum), args, parseThemeType2APKType(mThemeType));
        } else {
            loader = new ApkLoader(getActivity(), buildThemeUrl(getActivity().getPackageName(), mThemeType,
                    0, ApkLoader.LIST_COUNT_ONE_TIME), args, parseThemeType2APKType(mThemeType));
        }
        
        return loader;
    }

    @Override
    protected View onNewView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View root = inflater.inflate(R.layout.net_fragment_theme, container, false);
        mGridView = (GridView) root.findViewById(R.id.gridview);
        mGridView.setOnItemClickListener(this);
        mListView = (ListView) root.findViewById(R.id.list);
        mListView.setOnItemClickListener(this);
        mListView.setOnScrollListener(this);
        mLoadingLayout = root.findViewById(R.id.loading_layout);
        mEmptyView = (TextView) root.findViewById(R.id.empty);

        mLoadingApp = (TextView) root.findViewById(R.id.switch_app);
        mLoadingWidget = (TextView) root.findViewById(R.id.switch_widget);
        mLoadingDynamic = (TextView) root.findViewById(R.id.switch_dynamic);
        mLoadingApp.setOnClickListener(this);
        mLoadingDynamic.setOnClickListener(this);
        mLoadingWidget.setOnClickListener(this);

        // The footer is inflated without a parent and added to the list, so it scrolls as the
        // list's last item and is counted in totalItemCount in onScroll.
        mFooterView = getActivity().getLayoutInflater().inflate(R.layout.fragment_software_list_footer,
                null);
        mFooterView.setOnClickListener(this);
        mListView.addFooterView(mFooterView);
        return root;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
            int totalItemCount) {
        // First copies the shown tab's state into mState. The next page is then requested only
        // when the tab is in HANDLE_APKINFO_STATE, the last item is visible and the list is not
        // empty. For example, 5 visible items starting at item 15 reach a total of 20.
        switch (mThemeType) {
            case ALL_THEME:
                break;
            case APP_THEME:
                mState = mAppState;
                break;
            case WIDGET_THEME:
                mState = mWidgetState;
                break;
            case DYNAMIC_THEME:
                mState = mDynamicState;
                break;
        }
        if ((mState == HANDLE_APKINFO_STATE) && (firstVisibleItem + visibleItemCount >= totalItemCount)
                && totalItemCount > 0) {
            mState = REQUEST_APKINTO_STATE;
            mThemeShowHandler.sendEmptyMessage(REQUEST_APKINTO_STATE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Image loading pauses only during a fling. Touch scrolling and the idle state resume it.
        handleAsyncImageState(view, scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING);
    }
}

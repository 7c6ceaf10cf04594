/*
 * Lists the installed theme packages for one theme type in a grid and reacts to taps on them.
 * onActivityCreated starts loader 0, and its LocalApkLoader is built from mThemeType.
 * onLoadFinished hides the loading view, then either fills the grid through a new ThemeAdapter or
 * shows the empty text. A LocalThemeReceiver, registered on the host activity in onCreate and
 * unregistered in onDestroy, restarts that loader when a theme package is installed or removed. In
 * theme-setting mode a tap applies the theme and finishes the activity; otherwise it opens
 * LocalPackageInfoActivity for the package.
 */
package com.calrelix.theme;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.calrelix.util.PackageUtil;
import com.calrelix.util.ToastUtil;

import java.util.List;

public class LocalThemeFragment extends Fragment implements LoaderManager.LoaderCallbacks<List<PackageInfo>>,
        View.OnClickListener, AdapterView.OnItemClickListener {
    private static final String TAG = "WidgetThemeFragment";
    private GridView mGridView;
    private View mLoadingLayout;
    private ThemeAdapter mAdapter;
    private BroadcastReceiver mPkgReceiver;
    /**
     * Defaults to all themes; the "type" argument read in onCreate, or a call to setThemeType,
     * replaces it.
     */
    private ThemeType mThemeType = ThemeType.ALL_THEME;
    /**
     * True when the screen is used to pick a theme to apply rather than to browse.
     */
    private boolean mIsThemeSetting;
    private ToastUtil mToastUtil;
    private TextView mEmptyView;

    public LocalThemeFragment() {
        mPkgReceiver = new LocalThemeReceiver(this);
    }

    private void doItemClick(String packageName) {
        Intent intent = new Intent(getActivity(), LocalPackageInfoActivity.class);
        intent.putExtra(LocalPackageInfoActivity.PKG_NAME, packageName);
        startActivity(intent);

    }

    public ThemeType getThemeType() {
        return mThemeType;
    }

    public boolean isThemeSetting() {
        return mIsThemeSetting;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setHasOptionsMenu(true);
        // Id 0 must match the id that LocalThemeReceiver passes to restartLoader.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arg = getArguments();
        if (arg != null) {
            // Arguments, when present, override values set earlier, and a missing "type" key gives
            // null.
            mThemeType = (ThemeType) arg.getSerializable("type");
            mIsThemeSetting = arg.getBoolean("isThemeSetting", false);
        }
        mToastUtil = new ToastUtil(getActivity());

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_INSTALL_PACKAGE);
        filter.addAction(Intent.ACTION_PACKAGE_ADDED);
        filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        filter.addDataScheme("package");
        // Registered on the activity's context, so onDestroy must unregister it from that same
        // activity.
        getActivity().registerReceiver(mPkgReceiver, filter);
    }

    @Override
    public Loader<List<PackageInfo>> onCreateLoader(int id, Bundle args) {
        // mThemeType is read each time the loader is created or restarted, so a changed type only
        // takes effect on the next restart.
        return new LocalApkLoader(getActivity(), mThemeType);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_theme, container, false);
        mGridView = (GridView) view.findViewById(R.id.gridview);
        mGridView.setOnItemClickListener(this);
        mLoadingLayout = view.findViewById(R.id.loading_layout);
        mEmptyView = (TextView) view.findViewById(R.id.empty);
        return view;
    }

    @Override
    public void onDestroy() {
        getActivity().unregisterReceiver(mPkgReceiver);
        super.onDestroy();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Ignores taps until a load has filled the adapter.
        if (mAdapter != null && mAdapter.getCount() > 0) {
            if (mIsThemeSetting) {
                String packageName = mAdapter.getItem(position).packageName;
                // Applies the package for the single current type and reports it in a toast. It
                // then sets RESULT_OK and finishes, so the caller learns that a theme was chosen.
                PackageUtil.applyTheme(getActivity(), packageName, new ThemeType[] { mThemeType });
                ApplicationInfo appInfo = mAdapter.getItem(position).applicationInfo;
                // The package's label, followed by the type name, in that order.
                String msg = String.format(getString(R.string.theme_setting_success), appInfo.loadLabel(getActivity().getPackageManager()),
                        PackageUtil.getThemeTypeName(getActivity(), mThemeType));
                mToastUtil.showToast(msg);
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            } else {
                doItemClick(mAdapter.getItem(position).packageName);
            }

        }
    }

    @Override
    public void onLoadFinished(Loader<List<PackageInfo>> loader, List<PackageInfo> data) {
        mLoadingLayout.setVisibility(View.GONE);
        if (data != null && data.size() > 0) {
            mEmptyView.setVisibility(View.GONE);
            // Every finished load builds a new adapter that replaces the previous one.
            mAdapter = new ThemeAdapter(this, getActivity(), data, mThemeType);
            mGridView.setAdapter(mAdapter);
        } else {
            mEmptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<PackageInfo>> loader) {
        // Empties the adapter once the loader's data is no longer valid.
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    public void setIsThemeSetting(boolean isThemeSetting) {
        mIsThemeSetting = isThemeSetting;
    }

    /**
     * LocalThemeActivity calls this; the value only affects loading if it is set before the loader
     * is created.
     */
    public void setThemeType(ThemeType themeType) {
        mThemeType = themeType;
    }
}

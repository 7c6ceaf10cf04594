/*
 * Shows a theme package passed in through the launching Intent and drives its download through
 * ApkDownloadUtil and the bound ThemeApkDownLoadService. onCreate reads the ThemeApkStructInfo
 * extra before calling the base onCreate, because the base onCreate calls getPageInfo and
 * getAppName, and both read it. The service reports download events to mApkDownloadListener, which
 * turns each one into a message for mHandler. mHandler then updates the progress layout and
 * buttons and keeps mDownloading current. setButtonVisible checks that flag, so onResume does not
 * undo the in-progress UI. Once the service connects, a download already running for this
 * package's id is reattached to the listener.
 */
package com.calrelix.theme;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calrelix.util.ApkDownloadUtil;
import com.calrelix.util.PackageUtil;
import com.calrelix.util.ServiceConnectionListener;
import com.calrelix.theme.pojo.ThemeApkStructInfo;

import java.util.ArrayList;
import java.util.List;

public class NetPackageInfoActivity extends PackageInfoActivity implements View.OnClickListener {

    /**
     * Message codes for mHandler; the values only need to be distinct from one another.
     */
    private static final int MESSAGE_PROGRESS = 1;
    private static final int MESSAGE_DOWNLOAD_FINISH = 4;
    private static final int MESSAGE_DOWNLOAD_CANCLE = 3;
    private static final int MESSAGE_DOWNLOAD_FAILED = 5;
    private static final String TAG = NetPackageInfoActivity.class.getSimpleName();
    private static final int MESSAGE_DOWNLOAD_PRE = 0;
    /**
     * Intent extra key under which the caller passes the ThemeApkStructInfo parcelable.
     */
    public static final String PACKAGE_OBJECT = "package_obj";
    ThemeApkStructInfo mStructInfo;
    ApkDownloadUtil mApkDownloadUtil;
    protected ThemeApkDownLoadService mService;

    /**
     * Reattaches this screen to a download the service may already be running, for example one
     * started before the activity was recreated.
     */
    private ServiceConnectionListener connectionListener = new ServiceConnectionListener() {

        @Override
        public void onSerivceConnected() {
            if (null != mApkDownloadUtil.getService()) {
                // The package id is stored as a string, and Integer.parseInt throws
                // NumberFormatException if it is not numeric.
                int id = Integer.parseInt(mStructInfo.getId());
                ThemeApkDownLoadService.DownLoadThread tempThread = mApkDownloadUtil.getDownloadThread(id);
                if (null != tempThread) {
                    int state = tempThread.getDownloadBean().getState();
                    // Only states -1 and 3 reattach the listener. State -1 also replays the
                    // start-of-download UI through MESSAGE_DOWNLOAD_PRE, while state 3 only shows
                    // the progress layout and hides the download button. Any other state leaves
                    // the thread's listener unchanged.
                    switch (state) {
                        case -1:
                            tempThread.setListener(mApkDownloadListener);
                            mHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_PRE);
                            break;

                        case 3:
                            tempThread.setListener(mApkDownloadListener);
                            mDownloadLayout.setVisibility(View.VISIBLE);
                            mDownloadBtn.setVisibility(View.GONE);
                            break;
                        default:
                            break;

                    }
                }
            }
        }
    };

    /**
     * Each message code maps to one UI state. The listener posts here so that view changes run on
     * the thread that created the handler.
     */
    public Handler mHandler = new Handler() {

        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // arg1 is the percent from onDownProcessed.
                case MESSAGE_PROGRESS:
                    mProgressBar.setIndeterminate(false);
                    mProgressBar.setProgress(msg.arg1);
                    break;

                case MESSAGE_DOWNLOAD_PRE:
                    // While this flag is true, setButtonVisible leaves the buttons alone on
                    // resume.
                    mDownloading = true;
                    mThemeSettingBtn.setVisibility(View.GONE);
                    mDownloadBtn.setVisibility(View.GONE);

                    mDownloadLayout.setVisibility(View.VISIBLE);
                    // The bar stays indeterminate until the first MESSAGE_PROGRESS switches it to
                    // a definite percentage.
                    mProgressBar.setIndeterminate(true);
                    mProgressBar.setTailText("");
                    break;

                case MESSAGE_DOWNLOAD_CANCLE:
                    // Cancel restores the download button but leaves the theme setting button as
                    // it was.
                    mDownloading = false;
                    mDownloadBtn.setVisibility(View.VISIBLE);
                    mProgressBar.setProgress(0);
                    mProgressBar.setTailText("");
                    mDownloadLayout.setVisibility(View.GONE);
                    break;

                case MESSAGE_DOWNLOAD_FINISH:
                    mDownloading = false;
                    mDownloadLayout.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    mProgressBar.setTailText("");
                    break;

                case MESSAGE_DOWNLOAD_FAILED:
                    mDownloading = false;
                    // obj holds the failure text that onDownFailed passed in.
                    mToastUtil.showToast(msg.obj.toString());

                    mDownloadLayout.setVisibility(View.GONE);
                    mProgressBar.setProgress(0);
                    mProgressBar.setTailText("");
                    mDownloadBtn.setVisibility(View.VISIBLE);
                    break;
            }
        };
    };

    /**
     * Turns each service callback into a handler message and makes no view changes itself.
     */
    ApkDownloadListener mApkDownloadListener = new ApkDownloadListener() {

        @Override
        public void onDownProcessed(int id, int percent) {
            // Message.obtain reuses a pooled message. arg1 carries the percent, for example 42 for
            // 42%.
            Message msg = Message.obtain();
            msg.what = MESSAGE_PROGRESS;
            msg.arg1 = percent;
            mHandler.sendMessage(msg);
        }

        @Override
        public void onDownBegin() {
            mHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_PRE);
        }

        @Override
        public void onDownFinished(int id) {
            mHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_FINISH);
        }

        @Override
        public void onCancelRequest() {
            mHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_CANCLE);
        }

        @Override
        public void onDownFailed(int id, String msg) {
            Message message = mHandler.obtainMessage();
            message.what = MESSAGE_DOWNLOAD_FAILED;
            message.obj = msg;
            mHandler.sendMessage(message);

        }
    };

    /**
     * True from MESSAGE_DOWNLOAD_PRE until a finish, cancel or failure message arrives.
     */
    boolean mDownloading = false;

    @Override
    protected void initChildData() {
        mDownloadBtn.setOnClickListener(this);
        mCancleDownBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.download_btn) {
            ThemeApkDownLoadService.ApkDownloadBean bean = mApkDownloadUtil.createDownloadBean(mStructInfo);
            // A false result from startDownload() starts the in-progress UI right away. A true result
            // leaves the UI to the listener's callbacks.
            if (!mApkDownloadUtil.startDownload(bean)) {
                mHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_PRE);
            }
        } else if (v.getId() == R.id.cancle_download) {
            // Uses the same numeric id that onSerivceConnected uses to look up the download
            // thread.
            int id = Integer.parseInt(mStructInfo.getId());
            mApkDownloadUtil.cancelDownload(id);
            // The cancel UI is sent here only if the service still reports at least one running
            // job after cancelDownload. Otherwise the UI depends on the listener's
            // onCancelRequest.
            if (mApkDownloadUtil.getService().getRuningJobs().size() >= 1) {
                mHandler.sendEmptyMessage(MESSAGE_DOWNLOAD_CANCLE);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The util is created and mStructInfo is set before super.onCreate, which calls
        // getPageInfo, getAppName and initChildData.
        Intent mIntent = getIntent();
        mApkDownloadUtil = new ApkDownloadUtil(this);
        if (mIntent != null) {
            mStructInfo = mIntent.getParcelableExtra(PACKAGE_OBJECT);
        }
        // Without a package object the activity calls finish.
        if (mStructInfo == null) {
            finish();
        }
        super.onCreate(savedInstanceState);

        // Both listeners are registered right after the bind request. Connection handling reaches
        // mStructInfo only through connectionListener.
        mApkDownloadUtil.bindService();

        mApkDownloadUtil.setApkDownloadListener(mApkDownloadListener);
        mApkDownloadUtil.setConnectionListener(connectionListener);

    }

    @Override
    public void onDestroy() {
        // Releases the service binding before the activity is torn down.
        mApkDownloadUtil.unbindService();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        // Refreshes the buttons on every resume, so returning from an install or uninstall shows
        // the current installed state.
        setButtonVisible();
        super.onResume();
    }

    /**
     * Chooses the buttons from the installed state. An installed package shows the theme setting
     * and uninstall buttons; one that is not installed shows only the download button.
     */
    private void setButtonVisible() {
        if (mStructInfo != null) {
            if (!mDownloading) {
                boolean isInstalled = PackageUtil.isPackageInstalled(this, mStructInfo.getPackageName());

                mThemeSettingBtn.setVisibility(isInstalled ? View.VISIBLE : View.GONE);
                mDownloadBtn.setVisibility(isInstalled ? View.GONE : View.VISIBLE);
                mUninstallAppBtn.setVisibility(isInstalled ? View.VISIBLE : View.GONE);
            }
        }
    }

    @Override
    protected String getPackageInfoName() {
        return mStructInfo != null ? mStructInfo.getPackageName() : null;
    }

    @Override
    protected List<PageInfo> getPageInfo() {

        List<PageInfo> mInfos = new ArrayList<PageInfo>();
        for (int i = 0; i < mStructInfo.getPreviewsUrl().length; i++) {
            PageInfo mInfo = new PageInfo(null, mStructInfo.getPreviewsUrl()[i]);
            mInfos.add(mInfo);
        }

        // A drawable id of 0 leaves the drawable null, so PageFragment hides the image and shows
        // only the text.
        PageInfo mInfo = new PageInfo(mStructInfo.getDescription(), 0);
        mInfos.add(mInfo);
        return mInfos;
    }

    @Override
    protected String getType() {
        return NET_TYPE;
    }

    @Override
    protected String getAppName() {
        return mStructInfo.getName();
    }

}

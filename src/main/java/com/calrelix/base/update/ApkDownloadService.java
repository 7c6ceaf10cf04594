/*
 * Downloads an update APK in a background service, resumes partial downloads, checks the result
 * against an MD5 key and then opens the installer. The service takes an ApkInfo with the file URL
 * and key, and starts a one-shot HandlerThread whose DownloadHandler calls download(). download()
 * prepares a temp file that starts with the key, downloadFile() fetches the bytes after it with an
 * HTTP Range request, and createApkFile() copies them out while hashing. dealDwonloadResult()
 * turns each outcome into an error notification, a retry broadcast or an install intent. A
 * connectivity receiver restarts an interrupted download once the network returns, and gives up
 * after a minute without it.
 */
package com.calrelix.base.update;

import android.accounts.NetworkErrorException;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.Proxy;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.calrelix.base.R;
import com.calrelix.base.about.About;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;

public class ApkDownloadService extends Service {
    private static final String TAG = ApkDownloadService.class.getSimpleName();

    /**
     * Used as the connect timeout, in milliseconds.
     */
    public static final int READ_TIME_OUT = 20000;
    private static final int HANDLER_START_DOWNLOAD = 0;
    private static final int HANDLER_STOP_SERVICE = 1;
    private static final String ACTION_RETRY_CONN = "action_retry_connection";
    public static final int BUFFER_SIZE = 4096;
    public static final String TEMP_FILE_NAME = "update_apk.tmp";

    /**
     * Least time in milliseconds between progress notification refreshes while bytes are being
     * read.
     */
    public static final int UPDATE_INTERVAL = 600;
    /**
     * Bytes reserved at the start of the temp file for the key; downloaded data always begins at
     * this offset, so a temp file of length L holds L minus 100 bytes of data.
     */
    private static final int HEAD_LENGTH = 100;

    // download successful
    private static final int RES_OK = 1;
    /**
     * Generic failure; it also resets progress and shows the download error notification.
     */
    private static final int RES_ERROR = -1;
    /**
     * The connection failed or broke mid-transfer; this is the only result that arms a retry.
     */
    private static final int RES_NETWORK_DISABLE = 2;
    // sd card not available or full
    private static final int RES_NOAVAILABLE = -2;
    /**
     * Maps to the server error notification.
     */
    private static final int RES_SERVER_ERROR = -3;

    NotificationManager mNfManager;
    Notification mNotification;
    RemoteViews mNfView;
    Looper mDwonloadLooper;
    /**
     * Static, so it is shared by every instance and read by DownloadHandler; it blocks a second
     * download from starting while one is running.
     */
    public static boolean mIsDownloading = false;
    /**
     * Once true, connectivity broadcasts no longer start a download; set after a finished transfer
     * or after the one-minute offline timeout.
     */
    boolean mIsNetWorkTimeOut = false;

    /**
     * Data bytes written so far; together with mMaxLength it drives the progress percentage.
     */
    private long mCurLength = 0;
    /**
     * Total expected data bytes; -1 means unknown, which keeps the progress at 0%.
     */
    private long mMaxLength = -1;
    private String mApkUrl = "";
    private String mApkKey = "";
    private String mApkName = "";
    private String mDownload_path = Environment.getExternalStorageDirectory() + "/Calrelix/";
    private String mDownload_temp_file;

    /**
     * Handles the delayed stop message posted while offline: it ends the download looper, blocks
     * further retries, reports an error and stops listening for network changes.
     */
    Handler mTimeoutHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            mDwonloadLooper.quit();
            mIsNetWorkTimeOut = true;
            dealDwonloadResult(RES_ERROR);
            disableNetworkReceiver();
        }
    };

    BroadcastReceiver mNetworkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // ACTION_RETRY_CONN is the broadcast that dealDwonloadResult sends itself on a network
            // failure, so a retry is tried at once and not only on the next connectivity change.
            if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION) || action.equals(ACTION_RETRY_CONN)) {
                // A restart needs all four conditions; isNeedRetry is set only by a network
                // failure and cleared when a download starts.
                if (!mIsDownloading && !mIsNetWorkTimeOut && UpdateUtility.hasInternet(context) && isNeedRetry) {
                    // The network is back, so the pending one-minute give-up is cancelled.
                    mTimeoutHandler.removeMessages(HANDLER_STOP_SERVICE);

                    HandlerThread downloadThread = new HandlerThread("downloadservice");

                    downloadThread.start();
                    mDwonloadLooper = downloadThread.getLooper();

                    // Each retry gets a new thread, because DownloadHandler quits its looper after
                    // one download.
                    new DownloadHandler(ApkDownloadService.this, mDwonloadLooper).sendEmptyMessage(HANDLER_START_DOWNLOAD);
                } else if (!UpdateUtility.hasInternet(context)) {
                    // Without a connection, the service gives up if no connectivity broadcast
                    // cancels this within 60 seconds.
                    mTimeoutHandler.sendEmptyMessageDelayed(HANDLER_STOP_SERVICE, 60 * 1000);

                    mNotification.contentView = mNfView;
                    // cannot be close
                    mNotification.flags = Notification.FLAG_ONGOING_EVENT;
                    mNotification.icon = android.R.drawable.stat_sys_download;
                    mNotification.contentView.setTextViewText(R.id.nf_txt, getString(R.string.app_name) + "   " + getString(R.string.network_disconnect));

                    mNfManager.notify(0, mNotification);
                }
            }
        }
    };

    RemoteViews mErrorNfView;

    @Override
    public void onCreate() {
        super.onCreate();

        // All notifications use id 0, so progress, error and offline states replace one another.
        mNfManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Clear any notifications still shown
        mNfManager.cancelAll();

        mNotification = new Notification();
        mNfView = new RemoteViews(getPackageName(), R.layout.notification);

        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        mNotification.icon = android.R.drawable.stat_sys_download;
        mNfView.setImageViewResource(R.id.nf_img, android.R.drawable.stat_sys_download);
        mNotification.contentView = mNfView;

        // Tapping the notification opens the About screen.
        mNotification.contentIntent = PendingIntent.getActivity(this, 0, new Intent(this, About.class), PendingIntent.FLAG_IMMUTABLE);

        // A separate view for errors, so the progress view keeps its layout for the next attempt.
        mErrorNfView = new RemoteViews(getPackageName(), R.layout.notification_download_error);
        mErrorNfView.setImageViewResource(R.id.nf_img, android.R.drawable.stat_sys_warning);
        mErrorNfView.setTextViewText(R.id.nf_app_name, getString(R.string.app_name));
    }

    @Override
    public void onDestroy() {
        disableNetworkReceiver();

        mIsDownloading = false;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.d(TAG, " onStartCommand ===================> ");

        // The system may restart the service with a null intent; no download data is available
        // then.
        if (null == intent) {
            return super.onStartCommand(intent, flags, startId);
        }

        IntentFilter mNetIntentFilter = new IntentFilter();
        mNetIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetIntentFilter.addAction(ACTION_RETRY_CONN);
        registerReceiver(mNetworkReceiver, mNetIntentFilter);

        // The "result" extra supplies the URL and MD5 key for this start request.
        ApkInfo info = intent.getParcelableExtra("result");
        
        mApkUrl = info.getFileUrl();
        mApkKey = info.getMd5Key();

        // Files go to a per-package folder under external storage.
        mDownload_path = Environment.getExternalStorageDirectory() + "/Calrelix/" + getPackageName() + "/";
        mDownload_temp_file = mDownload_path + TEMP_FILE_NAME;

        // A start request while a download runs only updates the URL and key fields.
        if (mIsDownloading == false) {
            mNfManager.cancelAll();

            HandlerThread download_thread = new HandlerThread("apkdownloadservice");
            download_thread.start();

            mDwonloadLooper = download_thread.getLooper();

            new DownloadHandler(ApkDownloadService.this, mDwonloadLooper).sendEmptyMessage(HANDLER_START_DOWNLOAD);
        }

        return super.onStartCommand(intent, flags, startId);
    }

    public void disableNetworkReceiver() {
        try {
            if (null != mNetworkReceiver) {
                unregisterReceiver(mNetworkReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Set by a network failure so the receiver may restart the download.
     */
    boolean isNeedRetry = false;

    /**
     * Writes the key at offset 0 and resets progress; the caller seeks past the header before
     * writing data.
     */
    private RandomAccessFile createNewFile(String apkKey) throws IOException {
        RandomAccessFile downloadFile = new RandomAccessFile(mDownload_temp_file, "rw");
        downloadFile.writeBytes(apkKey);

        mCurLength = 0;

        return downloadFile;
    }

    final void download() {
        updateNotification();

        // Stays an error if an exception skips the assignment below.
        int downloadResult = RES_ERROR;
        String inputKey = mApkKey;
        RandomAccessFile downloadFile = null;

        try {
            File file = new File(mDownload_path);

            if (!file.exists()) {
                file.mkdirs();
            }

            File temp_file = new File(mDownload_temp_file);

            if (temp_file.exists()) {
                downloadFile = new RandomAccessFile(mDownload_temp_file, "rw");

                downloadFile.seek(0);

                // The temp file starts with the 32-character md5 key
                byte[] buffer = new byte[32];

                // Reads back the 32-character key written by createNewFile.
                downloadFile.read(buffer);

                String key = new String(buffer);
                // The same key means the partial file belongs to this update and can be resumed;
                // e.g. a temp file of 1,000,100 bytes gives mCurLength 1,000,000.
                if (inputKey.equals(key)) {
                    mCurLength = temp_file.length() - HEAD_LENGTH;

                    if (mCurLength < 0) {
                        mCurLength = 0;
                    }
                } else {
                    // A different key means a different update, so the old partial data is
                    // dropped.
                    downloadFile.close();
                    temp_file.delete();
                    downloadFile = createNewFile(inputKey);
                }

            } else {
                downloadFile = createNewFile(inputKey);
            }

            // The write position is the header plus bytes already held, e.g. 100 + 1,000,000 =
            // 1,000,100.
            downloadResult = downloadFile(downloadFile, mCurLength + HEAD_LENGTH);

            if (downloadResult == RES_OK) {
                downloadResult = createApkFile(downloadFile) ? RES_OK : RES_ERROR;

                // Keeps later connectivity broadcasts from starting another download after the
                // transfer finished.
                mIsNetWorkTimeOut = true;
            }

            dealDwonloadResult(downloadResult);
        } catch (FileNotFoundException e) {
            Log.e(TAG, "" + e.getMessage());
            dealDwonloadResult(RES_ERROR);
        } catch (IOException e) {
            // Any other I/O failure, including writing the temp or APK file, is reported as
            // storage unavailable or full.
            Log.e(TAG, "" + e.getMessage());
            dealDwonloadResult(RES_NOAVAILABLE);
        } catch (NetworkErrorException e) {
            Log.e(TAG, "" + e);
            dealDwonloadResult(RES_NETWORK_DISABLE);
        } catch (Exception e) {
            Log.e(TAG, "" + e);
            dealDwonloadResult(RES_ERROR);
        } finally {
            if (downloadFile != null) {
                try {
                    downloadFile.close();
                } catch (IOException e) {
                    Log.e(TAG, e.toString());
                }
            }
        }
    }

    final void dealDwonloadResult(int ret) {
        // Cleared first so a retry broadcast or a new start request may begin another download.
        mIsDownloading = false;

        switch (ret) {
        case RES_NETWORK_DISABLE:
            isNeedRetry = true;
            sendBroadcast(new Intent(ACTION_RETRY_CONN));
            break;
        case RES_ERROR:
            // Resetting progress here means the next attempt recomputes both values; the temp file
            // on disk still allows resuming.
            mCurLength = 0;
            mMaxLength = -1;

            updateErrorNotification(getString(R.string.erro_download));
            break;
        case RES_NOAVAILABLE:
            mCurLength = 0;
            mMaxLength = -1;

            updateErrorNotification(getString(R.string.error_sd_full));
            break;
        case RES_SERVER_ERROR:
            mCurLength = 0;
            mMaxLength = -1;

            updateErrorNotification(getString(R.string.error_download_server));
            break;
        case RES_OK:
            // Success stops the retry receiver so a later connectivity change cannot start another
            // download.
            disableNetworkReceiver();

            mCurLength = 0;
            mMaxLength = -1;

            mNfManager.cancel(0);

            // Start install
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // mApkName is the name parsed from Content-Disposition in downloadFile.
            intent.setDataAndType(Uri.fromFile(new File(mDownload_path + "/" + mApkName)),
                    MimeTypeMap.getSingleton().getMimeTypeFromExtension("apk"));
            startActivity(intent);
            break;
        }
    }

    private boolean createApkFile(RandomAccessFile file) {
        // Any earlier APK with the same name is replaced.
        File apk_file = new File(mDownload_path + mApkName);
        FileOutputStream fos = null;

        try {
            if (apk_file.exists()) {
                apk_file.delete();
            }

            apk_file.createNewFile();
            fos = new FileOutputStream(apk_file);
            // Skips the key header so only downloaded data is copied and hashed.
            file.seek(HEAD_LENGTH);
            MessageDigest digest = MessageDigest.getInstance("MD5");

            byte[] buff = new byte[BUFFER_SIZE];
            int len = 0;

            while ((len = file.read(buff)) != -1) {
                fos.write(buff, 0, len);
                digest.update(buff, 0, len);
            }

            // Delete temporary file
            new File(mDownload_temp_file).delete();

            // The APK is kept only when its MD5 is the update's key
            if (String.format("%032x", new BigInteger(1, digest.digest())).equalsIgnoreCase(mApkKey)) {
                return true;
            }
            // A hash mismatch leaves no APK and no temp file, so the next attempt starts from
            // zero.
            apk_file.delete();
        } catch (Exception e) {
            // Any failure while copying or hashing returns false, which download() reports as
            // RES_ERROR.
            Toast.makeText(this, getText(R.string.toast_download_fail_copy), Toast.LENGTH_SHORT).show();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }

    private int downloadFile(RandomAccessFile file, long seek) throws NetworkErrorException, IOException {
        int ret = RES_ERROR;
        BufferedInputStream bis = null;
        BufferedOutputStream bos = null;
        InputStream is = null;

        try {
            file.seek(seek);

            String proxyHost = Proxy.getHost(this);
            String oldUrl = mApkUrl.replace("http://", "");
            String dummyUrl = "http://10.0.0.172" + oldUrl.substring(oldUrl.indexOf("/"));
            String vhost = oldUrl.substring(0, oldUrl.indexOf("/"));
            URL url = new URL(!TextUtils.isEmpty(proxyHost) ? dummyUrl : mApkUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // Add "X-Online-Host" header for proxy server to construct dummy URL.
            urlConnection.setRequestProperty("X-Online-Host", vhost);

            urlConnection.setConnectTimeout(READ_TIME_OUT);
            // Asks only for the bytes after those already held, e.g. "bytes=1000000-" for a
            // 1,000,100-byte temp file.
            urlConnection.setRequestProperty("Range", "bytes=" + (seek - HEAD_LENGTH) + "-");

            // Get file size
            String contentRange = urlConnection.getHeaderField("Content-Range");

            try {
                String raw = urlConnection.getHeaderField("Content-Disposition");

                // Without a Content-Disposition header the APK name is unknown, so the download
                // ends as a plain error.
                if (TextUtils.isEmpty(raw)) {
                    return ret;
                }

                // e.g. attachment; filename="name.apk" or attachment; filename=name.apk
                String[] fileNames = raw.split(";");
                String fileName = fileNames[1];
                // Takes the text after "=", trims it, strips quotes and keeps only the last path
                // segment, e.g. attachment; filename="app.apk" gives app.apk.
                String apkName = new File(fileName.substring(fileName.indexOf("=") + 1).trim().replace("\"", "")).getName();

                if (TextUtils.isEmpty(apkName) || ".".equals(apkName) || "..".equals(apkName)) {
                    return ret;
                }

                mApkName = apkName;
            } catch (Exception e) {
                Log.e(TAG, "fileNames exception --------- ");

                // A malformed header, such as one without ";", is treated as a network failure and
                // so is retried.
                throw new NetworkErrorException(e);
            }

            // A server that ignores Range sends the whole file: it is written again after the key
            if (seek > HEAD_LENGTH && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                seek = HEAD_LENGTH;
                mCurLength = 0;
                // Cuts the temp file back to the header so the full response overwrites the old
                // data.
                file.setLength(seek);
            }

            // File already fully downloaded
            if ((contentRange != null) && ((seek - HEAD_LENGTH) >= Integer.parseInt(contentRange.substring(contentRange.lastIndexOf("/") + 1)))) {
                return RES_OK;
            }

            // Bytes held plus bytes in this response; e.g. 400 held and 600 sent gives 1000.
            mMaxLength = (seek - HEAD_LENGTH) + urlConnection.getContentLength();

            try {
                is = urlConnection.getInputStream();
            } catch (IOException e) {
                Log.e(TAG, "getInputStream exception --------- ");

                throw new NetworkErrorException(e);
            }

            bis = new BufferedInputStream(is, BUFFER_SIZE);
            byte[] buffer = new byte[BUFFER_SIZE];
            int size = 0;
            long old_time = System.currentTimeMillis();

            while (true) {
                try {
                    size = bis.read(buffer);
                } catch (Exception e) {
                    Log.e(TAG, "isNeedRetry exception --------- ");

                    // A broken read mid-transfer becomes a network failure, so the download
                    // resumes from the bytes already written.
                    throw new NetworkErrorException();
                }

                if (size == -1) {
                    break;
                }

                mCurLength += size;

                long current_time = System.currentTimeMillis();
                // Refreshes the notification at most about every 600 ms, not on every 4096-byte
                // buffer.
                if ((current_time - old_time) > UPDATE_INTERVAL) {
                    Log.d(TAG, " mCurLength " + mCurLength);
                    updateNotification();
                    old_time = System.currentTimeMillis();
                }

                file.write(buffer, 0, size);
            }

            // Reached only when the stream ended normally.
            ret = RES_OK;
            updateNotification();
        } finally {
            Log.e(TAG, "finnally----------");

            if (bis != null) {
                try {
                    bis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (is != null) {
                is.close();
            }
        }

        return ret;
    }

    private void updateErrorNotification(String error) {
        mNotification.flags = Notification.FLAG_AUTO_CANCEL;
        mNotification.icon = android.R.drawable.stat_sys_warning;
        mErrorNfView.setTextViewText(R.id.nf_txt, error);

        mNotification.contentView = mErrorNfView;

        mNfManager.notify(0, mNotification);
    }

    private void updateNotification() {
        mNotification.contentView = mNfView;
        mNotification.flags = Notification.FLAG_ONGOING_EVENT;
        mNotification.icon = android.R.drawable.stat_sys_download;

        int progress = 0;

        if (mMaxLength > 0) {
            // Integer percent of mCurLength over mMaxLength, e.g. 700 of 1000 bytes gives 70.
            progress = (int) (mCurLength * 100 / mMaxLength);
        }

        mNotification.contentView.setTextViewText(R.id.nf_percent, progress + "%");
        mNotification.contentView.setProgressBar(R.id.nf_bar, 100, progress, false);
        mNotification.contentView.setTextViewText(R.id.nf_txt, mApkName);

        mNfManager.notify(0, mNotification);
    }

    /**
     * Runs one download on the looper given to it and then ends that looper's thread.
     */
    static class DownloadHandler extends Handler {
        final ApkDownloadService service;

        public DownloadHandler(ApkDownloadService service, Looper looper) {
            super(looper);

            this.service = service;
        }

        @Override
        public void handleMessage(Message msg) {
            // The static flag is checked again here because both onStartCommand and the receiver
            // can post a start.
            if (!ApkDownloadService.mIsDownloading) {
                service.isNeedRetry = false;
                ApkDownloadService.mIsDownloading = true;
                service.mIsNetWorkTimeOut = false;

                service.download();
            }
            // Quitting after one message lets the thread end; a retry creates a new HandlerThread.
            getLooper().quit();
        }
    }
}

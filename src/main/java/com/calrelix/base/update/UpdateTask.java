/*
 * Checks for a newer app version off the UI thread, then reports on it. doInBackground applies the
 * interval gate, runs check, and records the time and result code in the default shared
 * preferences. check formats the UpdateConfig URL, GETs it, and parses the JSON body; only a found
 * update sets mApkInfo, which the dialog reads later. onPostExecute runs on the UI thread and
 * turns the result code into the dialog or a toast.
 */
package com.calrelix.base.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;
import android.util.Log;
import android.widget.Toast;

import com.calrelix.base.R;
import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Asks the server of UpdateConfig.UpdateUri whether a newer version of the app exists. A newer one
 * is offered in a dialog and, when accepted, downloaded by ApkDownloadService. mAutoUpdate marks a
 * check the app started by itself: it does not say "no newer version". mCheckIntrval skips the
 * check when the last one is less than CHECK_INTERVAL old.
 */
public class UpdateTask extends AsyncTask<Void, Void, Integer> {
    private static final String TAG = UpdateTask.class.getSimpleName();

    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day.
     */
    public static final long CHECK_INTERVAL = 24 * 60 * 60 * 1000L;

    public static final int RESULT_UPDATE = 1;
    public static final int RESULT_NO_UPDATE = 0;
    public static final int RESULT_NO_INTERNET = -1;
    public static final int RESULT_SERVER_ERROR = -2;
    public static final int RESULT_CHECK_ERROR = -3;
    /**
     * The skipped result has no case in onPostExecute, so a skipped check shows nothing and stores
     * nothing.
     */
    private static final int RESULT_SKIPPED = -4;

    public boolean mAutoUpdate = false;
    public boolean mCheckIntrval = false;

    private final Context mContext;
    private ApkInfo mApkInfo;

    public UpdateTask(Context context) {
        mContext = context;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mContext);
        String lastKey = mContext.getString(com.calrelix.china.subway.R.string.prefs_key_last_update);
        long now = System.currentTimeMillis();

        // Example: a check 10 hours ago is 36,000,000 ms old, under 86,400,000, so it is skipped.
        // With no stored time, the default 0 makes the age huge and the check runs.
        if (mCheckIntrval && now - prefs.getLong(lastKey, 0L) < CHECK_INTERVAL) {
            return RESULT_SKIPPED;
        }

        int result = check();
        // The time is stored whatever the result, so a failed check also counts toward the
        // interval.
        prefs.edit().putLong(lastKey, now)
                .putInt(mContext.getString(com.calrelix.china.subway.R.string.prefs_key_update_status), result)
                .commit();
        return result;
    }

    private int check() {
        if (!UpdateUtility.hasInternet(mContext)) {
            return RESULT_NO_INTERNET;
        }

        HttpURLConnection connection = null;
        try {
            String packageName = mContext.getPackageName();
            int versionCode = mContext.getPackageManager().getPackageInfo(packageName, 0).versionCode;
            // The template's first placeholder receives the package name, and the second the
            // version code. If UpdateInit found no UpdateConfig, this call throws inside the try,
            // and the check ends as RESULT_CHECK_ERROR.
            URL url = new URL(String.format(UpdateInit.getUpdateConfig().UpdateUri(), packageName, versionCode));

            connection = (HttpURLConnection) url.openConnection();
            connection.setConnectTimeout(ApkDownloadService.READ_TIME_OUT);
            connection.setReadTimeout(ApkDownloadService.READ_TIME_OUT);

            // Any status other than 200, other 2xx codes included, counts as a server error.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return RESULT_SERVER_ERROR;
            }

            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[ApkDownloadService.BUFFER_SIZE];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();

            // A null bean or a bean without an APK means the server offers nothing newer.
            ApkCollectBean bean = new Gson().fromJson(out.toString("UTF-8"), ApkCollectBean.class);
            if (bean == null || bean.getApk() == null) {
                return RESULT_NO_UPDATE;
            }
            mApkInfo = bean.getApk();
            return RESULT_UPDATE;
        } catch (Exception e) {
            // The catch covers URL, network, package lookup and JSON parse failures alike.
            Log.e(TAG, "" + e);
            return RESULT_CHECK_ERROR;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Integer result) {
        switch (result) {
        case RESULT_UPDATE:
            showUpdateDialog();
            break;
        case RESULT_NO_UPDATE:
            // Only "no update" is silenced for an automatic check; the error toasts always show.
            if (!mAutoUpdate) {
                Toast.makeText(mContext, R.string.update_no_need, Toast.LENGTH_SHORT).show();
            }
            break;
        case RESULT_NO_INTERNET:
            Toast.makeText(mContext, R.string.update_internet_no, Toast.LENGTH_SHORT).show();
            break;
        case RESULT_SERVER_ERROR:
            Toast.makeText(mContext, R.string.update_server_error, Toast.LENGTH_SHORT).show();
            break;
        case RESULT_CHECK_ERROR:
            Toast.makeText(mContext, R.string.update_check_error, Toast.LENGTH_SHORT).show();
            break;
        }
    }

    private void showUpdateDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.update_info_title)
                .setMessage(mContext.getString(R.string.update_info_message, mApkInfo.getVersionName()))
                .setPositiveButton(R.string.update_info_positive, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(mContext, ApkDownloadService.class);
                        // ApkInfo is Parcelable, so it travels to the service as the "result"
                        // extra.
                        intent.putExtra("result", mApkInfo);
                        mContext.startService(intent);
                    }
                })
                .setNegativeButton(R.string.update_info_negative, null)
                .show();
    }
}

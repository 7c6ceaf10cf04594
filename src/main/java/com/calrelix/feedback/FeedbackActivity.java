/*
 * Collects a contact string and a suggestion from two length-limited text fields and posts them to
 * the feedback URI from the crash-report config, along with a device identifier, the SDK version
 * and the package name. A click on the send button checks both fields and looks for a Wi-Fi or
 * mobile connection, then starts a SendFeedbackTask. That task shows the progress dialog, calls
 * sendFeedback off the UI thread, and on completion dismisses the dialog and reports the result.
 * The two text fields and the progress dialog are the state the activity shares with the task.
 */
package com.calrelix.feedback;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.ui.resources.Ids;
import com.ui.resources.Layouts;
import com.ui.resources.Strings;
import com.calrelix.feedback.crashreport.CrashReporter;
import com.calrelix.net.FeedbackSender;
import com.calrelix.net.SendException;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FeedbackActivity extends Activity implements View.OnClickListener {

    /**
     * Package-private so SendFeedbackTask can clear it after a successful send; the same holds for
     * ideaEdit.
     */
    EditText contactEdit;

    EditText ideaEdit;

    private Button sendButton;

    private ProgressDialog progressDialog;

    private ConnectivityManager connectivityManager;

    /**
     * Caps used by the LengthFilters set in initViews, so typed or pasted text beyond 128 contact
     * characters or 500 suggestion characters is cut off.
     */
    private final int maxContactLength = 128;

    private final int maxIdeaLength = 500;

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Builds a device identifier: a name-based UUID of the device id, without hyphens.
     */
    @SuppressWarnings("deprecation")
    public static String getUniqueId(Context context) {
        UUID uuid;
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        try {
            // Only on API level 8 does the telephony device id replace the Android id; on every
            // other level the Android id is used.
            if (getSdkVersion() == Build.VERSION_CODES.FROYO) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                androidId = telephonyManager.getDeviceId();
            }
            if (androidId != null) {
                uuid = UUID.nameUUIDFromBytes(androidId.getBytes("utf8"));
            } else {
                // With no id at all the UUID is random, so the result then differs from call to
                // call.
                uuid = UUID.randomUUID();
            }
        } catch (UnsupportedEncodingException e) {
            // Turns the checked encoding exception into an unchecked one so callers need not
            // handle it.
            throw new RuntimeException(e);
        }

        String uuidstr = uuid.toString();

        // UUID.toString gives 36 characters with hyphens at indexes 8, 13, 18 and 23; these
        // substrings skip exactly those, leaving 32 hex digits, e.g.
        // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
        return uuidstr.substring(0, 8) + uuidstr.substring(9, 13) + uuidstr.substring(14, 18)
                + uuidstr.substring(19, 23) + uuidstr.substring(24);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.feedback);

        initViews();
    }

    @Override
    protected void onDestroy() {
        // A send still running then finds no dialog to dismiss.
        hideProgressDialog();
        super.onDestroy();
    }

    private void initViews() {
        contactEdit = (EditText) findViewById(Ids.contact_edit);
        InputFilter[] contactFilters = { new InputFilter.LengthFilter(maxContactLength) };
        contactEdit.setFilters(contactFilters);
        ideaEdit = (EditText) findViewById(Ids.idea_edit);
        InputFilter[] ideaFilters = { new InputFilter.LengthFilter(maxIdeaLength) };
        ideaEdit.setFilters(ideaFilters);
        sendButton = (Button) findViewById(Ids.send_button);
        sendButton.setOnClickListener(this);
    }

    final void showProgressDialog() {
        // Built once and reused until hideProgressDialog drops it; the next show then creates a
        // fresh dialog.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setTitle(getString(Strings.feedack_button));
            progressDialog.setMessage(getString(Strings.feedack_sending));
        }
        progressDialog.show();
    }

    final void hideProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
        // Cleared even when no dialog existed, so a second call does nothing more.
        progressDialog = null;
    }

    /**
     * Runs on the task's background thread and blocks on the network send. Returns true only when
     * send returns without throwing; no connection, a SendException or any other exception gives
     * false, with the stack trace printed. If init found no config annotation, getConfig returns
     * null and the call on it throws, which ends in the generic catch.
     */
    final boolean sendFeedback() {
        String deviceId = getUniqueId(FeedbackActivity.this);
        // Build.VERSION.SDK is the SDK level as a string, e.g. "8".
        String osv = Build.VERSION.SDK;
        FeedbackSender feedbackSender = new FeedbackSender();

        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("c", contactEdit.getText().toString()));
        nameValuePairs.add(new BasicNameValuePair("s", ideaEdit.getText().toString()));
        nameValuePairs.add(new BasicNameValuePair("device", deviceId));
        nameValuePairs.add(new BasicNameValuePair("osv", osv));
        nameValuePairs.add(new BasicNameValuePair("pn", getPackageName()));
        // Rechecked at send time, since the state seen in onClick may have changed by the time
        // this runs.
        if (isNetworkConnected()) {
            try {
                feedbackSender.send(CrashReporter.getConfig().FeedbackUri(), nameValuePairs);
                return true;
            } catch (SendException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True when either the Wi-Fi or the mobile network reports CONNECTED. A missing NetworkInfo
     * for a type counts as not connected, and other network types are not consulted.
     */
    private boolean isNetworkConnected() {
        connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        boolean wifiIsConnected = wifiInfo != null && wifiInfo.getState() == NetworkInfo.State.CONNECTED;
        NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        boolean mobileIsConnected = mobileInfo != null && mobileInfo.getState() == NetworkInfo.State.CONNECTED;
        return mobileIsConnected || wifiIsConnected;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == Ids.send_button) {
            // Both fields empty gives one combined prompt; otherwise each empty field gets its own
            // prompt, e.g. a filled contact with an empty suggestion shows only the suggestions
            // prompt.
            if (TextUtils.isEmpty(contactEdit.getText().toString()) && TextUtils.isEmpty(ideaEdit.getText().toString())) {
                Toast.makeText(FeedbackActivity.this, getString(Strings.fill_all), Toast.LENGTH_LONG).show();
            } else {
                if (TextUtils.isEmpty(ideaEdit.getText().toString())) {
                    Toast.makeText(FeedbackActivity.this, getString(Strings.fill_suggestions), Toast.LENGTH_LONG).show();
                }
                if (TextUtils.isEmpty(contactEdit.getText().toString())) {
                    Toast.makeText(FeedbackActivity.this, getString(Strings.fill_contact), Toast.LENGTH_LONG).show();
                }
            }

            // Sending needs both fields non-empty and a connection; each qualifying click starts a
            // new task.
            if (!TextUtils.isEmpty(ideaEdit.getText().toString()) && !TextUtils.isEmpty(contactEdit.getText().toString())) {
                if (!isNetworkConnected()) {
                    Toast.makeText(FeedbackActivity.this, getString(Strings.check_intnet), Toast.LENGTH_LONG).show();
                } else {
                    new SendFeedbackTask(this).execute();
                }
            }
        }
    }
}

/*
 * Shows a screen that shares an editable text and an optional screenshot to Sina Weibo, Tencent
 * Weibo, SMS or any app that accepts a send intent. onCreate builds the views from the launching
 * intent's extras: the text gets a source flag and a timestamp appended, and the image file is
 * decoded for the preview. Tokens for both services live in the "shareAccess" preferences. A
 * service button either starts that service's authorization or, when a token is stored, posts on a
 * background thread. Background work reports back by posting codes to messageHandler, which shows
 * or hides the two progress dialogs and shows toasts on the main thread.
 */
package com.calrelix.share;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.calrelix.base.distribution.DistributionLibraryActivity;
import com.calrelix.share.json.Defaults;
import com.calrelix.share.json.ProfileParser;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;
import com.ui.resources.Drawables;
import com.ui.resources.Ids;
import com.ui.resources.Layouts;
import com.ui.resources.Strings;
import com.weibo.net.h;
import com.weibo.net.p;
import com.weibo.net.s;
import com.weibo.net.x;
import com.weibo.net.y;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

public class CalrelixShareActivity extends DistributionLibraryActivity implements View.OnClickListener {
    private LinearLayout sinaButton;
    /**
     * Package-private so SinaAuthListener can tick or untick it; the ticked state follows whether
     * a Sina token is stored or authorization is under way.
     */
    CheckBox sinaCheckBox;
    private LinearLayout tencentButton;
    private CheckBox tencentCheckBox;
    private LinearLayout messageButton;
    private LinearLayout otherButton;
    private CheckBox useImageCheckBox;
    private ImageView screenshotView;
    private EditText editText;

    /**
     * Both fields start as "" and initViews replaces a missing extra with "", so buildShareText
     * never appends "null".
     */
    private String shareText = "";
    private String shareUrl = "";

    private SharedPreferences prefs;

    private ViewGroup imageLayout;

    private Bitmap shareBitmap;
    /**
     * Static, so every instance shares it and each initViews call overwrites it; a null value
     * means no image was passed.
     */
    private static String imagePath;

    /**
     * Replaced at each Tencent step: startTencentAuth, onActivityResult and shareToTencent each
     * assign a new object.
     */
    private com.tencent.weibo.e.b tencentOAuth;
    private com.tencent.weibo.a.c tencentClient;

    /**
     * Package-private so MessageHandler can show and cancel both dialogs.
     */
    ProgressDialog shareDialog;
    ProgressDialog loadingDialog;

    static final String TAG = CalrelixShareActivity.class.getSimpleName();

    /**
     * Codes handled by MessageHandler; worker threads post these instead of touching views
     * themselves.
     */
    static final int MSG_SHOW_SHARE_DIALOG = 1;
    static final int MSG_HIDE_SHARE_DIALOG = 2;
    static final int MSG_SHOW_LOADING = 3;
    static final int MSG_HIDE_LOADING = 4;
    static final int MSG_SINA_SUCCESS = 5;
    static final int MSG_SINA_FAIL = 6;
    static final int MSG_TENCENT_SUCCESS = 7;
    static final int MSG_TENCENT_FAIL = 8;

    /**
     * Created while the activity is constructed, so the handler uses the main thread's looper and
     * its handleMessage runs there.
     */
    Handler messageHandler = new MessageHandler(this);

    /**
     * Puts source and status into the parameters, and lon and lat only when they are non-empty;
     * every caller here passes "", so both are left out. Sends a POST to statuses/update.json; the
     * outcome goes to the SinaRequestListener, which toasts and hides the share dialog. The return
     * value is always "".
     */
    private String postSinaStatus(s weibo, String source, String text,
                                  String longitude, String latitude) {
        y params = new y();
        params.a("source", source);
        params.a("status", text);

        if (!TextUtils.isEmpty(longitude)) {
            params.a("lon", longitude);
        }
        if (!TextUtils.isEmpty(latitude)) {
            params.a("lat", latitude);
        }

        String url = s.b + "statuses/update.json";
        com.weibo.net.b runner = new com.weibo.net.b(weibo);

        runner.a(this, url, params, "POST", new SinaRequestListener(
                this));

        return "";
    }

    /**
     * Same flow as postSinaStatus, but it targets statuses/upload.json and also adds the image
     * file path under "pic".
     */
    private String uploadSinaPicture(s weibo, String source, String file,
                                     String status, String longitude, String lat) {
        y params = new y();
        params.a("source", source);
        params.a("pic", file);
        params.a("status", status);
        if (!TextUtils.isEmpty(longitude)) {
            params.a("lon", longitude);
        }
        if (!TextUtils.isEmpty(lat)) {
            params.a("lat", lat);
        }
        String url = s.b + "statuses/upload.json";
        com.weibo.net.b runner = new com.weibo.net.b(weibo);

        runner.a(this, url, params, "POST", new SinaRequestListener(
                this));

        return "";
    }

    /**
     * via 1 (Tencent) writes token, secret and nick as given, under keys spelled
     * "tencentAccessToken", "tecentAccessSecret" and "tecentNick". via 0 (Sina) writes only the
     * non-null arguments, so SinaRequestListener can pass just a nick and keep the stored token.
     * Any other via writes nothing.
     */
    void saveAccessToken(String uid, String token, String secret, String nick,
                         int via, String expiresIn) {
        SharedPreferences.Editor editor = getSharedPreferences("shareAccess", Context.MODE_PRIVATE)
                .edit();
        switch (via) {
            case 1:
                editor.putString("tencentAccessToken", token);
                editor.putString("tecentAccessSecret", secret);
                editor.putString("tecentNick", nick);
                editor.commit();
                break;
            case 0:
                if (uid != null) {
                    editor.putString("sinaUid", uid);
                }
                if (token != null) {
                    editor.putString("sinaAccessToken", token);
                }
                if (secret != null) {
                    editor.putString("sinaAccessSecret", secret);
                }
                if (nick != null) {
                    editor.putString("sinaNick", nick);
                }
                if (expiresIn != null) {
                    editor.putString("sinaExpiresIn", expiresIn);
                }
                editor.commit();
        }

    }

    /**
     * 绑定控件
     */
    private void initViews() {
        // The launching intent must carry extras; getExtras returns null when it has none.
        Bundle extras = getIntent().getExtras();
        // With no "imagePath" extra this is null, so the FileInputStream constructor below throws,
        // the catch absorbs it and shareBitmap stays null.
        imagePath = extras.getString("imagePath");
        shareText = extras.getString(Intent.EXTRA_TEXT);

        if (shareText == null) {
            shareText = "";
        }

        shareUrl = extras.getString("url");

        if (shareUrl == null) {
            shareUrl = "";
        }

        // For example, a text "Score 10" becomes "Score 10" followed by the source flag string, a
        // space and the current date and time.
        String time = DateUtils.formatDateTime(this, System.currentTimeMillis(), DateUtils.FORMAT_SHOW_DATE
                | DateUtils.FORMAT_SHOW_TIME);

        shareText += getString(Strings.message_come_from_flag) + " " + time;
        FileInputStream fis = null;
        // Any failure to open or decode the file leaves shareBitmap null, and the preview keeps
        // whatever the layout shows.
        try {
            fis = new FileInputStream(imagePath);
            shareBitmap = BitmapFactory.decodeStream(fis, null, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        sinaCheckBox = (CheckBox) findViewById(Ids.sina_checkbox);
        tencentCheckBox = (CheckBox) findViewById(Ids.tencent_checkbox);

        sinaButton = (LinearLayout) findViewById(Ids.sina_weibo_button);
        // Pre-ticks each service's checkbox when a token is already stored; onStart repeats this.
        if (getAccessToken(0) != null) {
            sinaCheckBox.setChecked(true);
        }
        sinaButton.setOnClickListener(this);

        tencentButton = (LinearLayout) findViewById(Ids.tencent_weibo_button);
        if (getAccessToken(1) != null) {
            tencentCheckBox.setChecked(true);
        }
        tencentButton.setOnClickListener(this);

        messageButton = (LinearLayout) findViewById(Ids.message_button);
        messageButton.setOnClickListener(this);

        otherButton = (LinearLayout) findViewById(Ids.other_button);
        otherButton.setOnClickListener(this);

        screenshotView = (ImageView) findViewById(Ids.screenshot);
        if (shareBitmap != null) {
            screenshotView.setImageBitmap(shareBitmap);
        }
        screenshotView.setOnClickListener(this);

        editText = (EditText) findViewById(Ids.edit);
        // The filters are set before setText, so the prefilled text is also cut to 140 characters.
        // shareUrl is appended later in buildShareText, so the final text can be longer.
        InputFilter[] filters = new InputFilter[1];
        filters[0] = new InputFilter.LengthFilter(140);
        editText.setFilters(filters);
        editText.setText(shareText);

        useImageCheckBox = (CheckBox) findViewById(Ids.use_image);
        imageLayout = (ViewGroup) findViewById(Ids.image_layout);
        imageLayout.setOnClickListener(this);

        // Same preferences file that saveAccessToken writes; shareToSina reads the Sina expiry
        // from it.
        prefs = getSharedPreferences("shareAccess", MODE_PRIVATE);
        shareDialog = new ProgressDialog(this);
        shareDialog.setTitle(getString(Strings.share_dialog_title));
        shareDialog.setMessage(getString(Strings.share_dialog_message));

        loadingDialog = new ProgressDialog(this);
        loadingDialog.setMessage(getString(Strings.loading));
    }

    /**
     * Joins the edited text and the url with no separator; for example "Hi" and "u" give "Hiu".
     */
    private String buildShareText() {
        return editText.getText().toString() + shareUrl;
    }

    /**
     * Sets the app credentials and redirect URL on the object from s.a(), then starts
     * authorization. SinaAuthListener gets the outcome and, on success, stores the token and calls
     * shareToSina directly.
     */
    private void startSinaAuth() {
        // Sina
        s weibo = s.a();
        weibo.a("YOUR_SINA_APP_KEY", "YOUR_SINA_APP_SECRET");
        weibo.a("https://api.weibo.com/oauth2/default.html");
        weibo.a(this, new SinaAuthListener(this));
    }

    /**
     * Runs on a TencentAuthRunnable or TencentReauthRunnable thread. It prepares the OAuth object
     * and opens OAuthV1AuthorizeWebView with request code 1, whose result onActivityResult
     * handles. On failure the loading dialog is hidden through the handler, because this code is
     * off the main thread.
     */
    final void startTencentAuth() {
        try {
            tencentOAuth = new com.tencent.weibo.e.b(Defaults.NULL_TEXT);
            tencentOAuth.b("YOUR_TENCENT_APP_KEY");
            tencentOAuth.c("YOUR_TENCENT_APP_SECRET");
            com.tencent.weibo.e.c.a().a();
            com.tencent.weibo.e.c.a(new com.tencent.weibo.f.b());
            tencentOAuth = com.tencent.weibo.e.c.a(tencentOAuth);

            Intent intent = new Intent(this, OAuthV1AuthorizeWebView.class);
            intent.putExtra("oauth", tencentOAuth);
            startActivityForResult(intent, 1);
        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
        }
    }

    /**
     * Lists the activities that match the intent under MATCH_DEFAULT_ONLY and returns the first
     * one from packageName. It returns null when none matches or the list is empty.
     */
    public ResolveInfo findActivityByPackage(Intent intent, String packageName) {
        PackageManager manager = getPackageManager();
        List<ResolveInfo> info = manager.queryIntentActivities(intent,
                PackageManager.MATCH_DEFAULT_ONLY);
        if (info != null && info.size() > 0) {
            for (int i = 0; i < info.size(); i++) {
                ResolveInfo resolve = info.get(i);
                if (packageName.equals(resolve.activityInfo.packageName)) {
                    return resolve;
                }
            }
        }
        return null;
    }

    /**
     * id 0 is Sina and id 1 is Tencent; any other id returns null. Callers treat null as "not
     * logged in" and start authorization instead of sharing.
     */
    public String getAccessToken(int id) {
        SharedPreferences prefs = getSharedPreferences("shareAccess", Context.MODE_PRIVATE);
        String token = null;
        switch (id) {
            case 0:
                token = prefs.getString("sinaAccessToken", null);

                break;
            case 1:
                token = prefs.getString("tencentAccessToken", null);
                break;
        }
        return token;
    }

    /**
     * Runs on a SinaShareRunnable thread, or inside SinaAuthListener right after login. The stored
     * token and expiry are installed on the object from s.a() before weibo.b().a() is called; a
     * non-empty name from that call means posting can go ahead.
     */
    public void shareToSina() {
        Log.i(TAG, "----开始分享新浪微博---");
        String token = getAccessToken(0);
        String expiresIn = prefs.getString("sinaExpiresIn", null);
        com.weibo.net.a_2 oauth = new com.weibo.net.a_2(token, "YOUR_SINA_APP_SECRET");
        oauth.b(expiresIn);
        p
                .a(new h());
        s weibo = s.a();
        weibo.a(oauth);
        try {
            String name = weibo.b().a();
            if (!TextUtils.isEmpty(name)) {
                // An image upload happens only when an image path exists and the use-image box is
                // ticked; otherwise only the text is posted.
                if (!TextUtils.isEmpty(imagePath)) {
                    if (useImageCheckBox.isChecked()) {
                        uploadSinaPicture(weibo, s.c(), imagePath,
                                buildShareText(), "", "");
                    } else {
                        postSinaStatus(weibo, s.c(), buildShareText(), "", "");
                    }
                } else {
                    postSinaStatus(weibo, s.c(), buildShareText(), "", "");
                }
            } else {
                // runOnUiThread is needed because this branch can run on a worker thread, and the
                // toast must be shown from the main thread.
                messageHandler.sendEmptyMessage(MSG_HIDE_SHARE_DIALOG);
                runOnUiThread(new Runnable() {
                    public void run() {
                        Toast.makeText(CalrelixShareActivity.this, getString(Strings.please_login),
                                Toast.LENGTH_LONG).show();
                    }
                });
            }
        } catch (x e) {
            // An x thrown while posting is reported as a Sina failure, and the share dialog is
            // still dismissed.
            e.printStackTrace();
            messageHandler.sendEmptyMessage(MSG_SINA_FAIL);
            messageHandler.sendEmptyMessage(MSG_HIDE_SHARE_DIALOG);
        }
    }

    /**
     * Uses the same id scheme as getAccessToken. The Tencent key "tecentAccessSecret" matches the
     * key saveAccessToken writes.
     */
    public String getAccessSecret(int id) {
        SharedPreferences prefs = getSharedPreferences("shareAccess", Context.MODE_PRIVATE);
        String secret = null;
        switch (id) {
            case 0:
                secret = prefs.getString("sinaAccessSecret", null);
                break;
            case 1:
                secret = prefs.getString("tecentAccessSecret", null);
                break;
        }
        return secret;
    }

    /**
     * Runs on a TencentShareRunnable thread, or from onActivityResult right after login, using the
     * stored token and secret. The image is attached whenever the use-image box is ticked, without
     * checking imagePath. A non-null reply counts as success. Each outcome, including a caught
     * exception, posts MSG_HIDE_SHARE_DIALOG.
     */
    public void shareToTencent() {
        try {
            Log.i(TAG, "----开始分享腾讯微博---");
            tencentClient = new com.tencent.weibo.a.c("1.0");

            tencentOAuth = new com.tencent.weibo.e.b();
            tencentOAuth.b("YOUR_TENCENT_APP_KEY");
            tencentOAuth.c("YOUR_TENCENT_APP_SECRET");
            tencentOAuth.e(Defaults.NULL_TEXT);
            tencentOAuth.d(getAccessToken(1));
            tencentOAuth.f(getAccessSecret(1));
            if (useImageCheckBox.isChecked()) {

                String ret = tencentClient.a(tencentOAuth, "json",
                        buildShareText(), "127.0.0.1",
                        imagePath);

                if (ret != null) {
                    messageHandler.sendEmptyMessage(MSG_TENCENT_SUCCESS);
                    messageHandler.sendEmptyMessage(MSG_HIDE_SHARE_DIALOG);
                } else {
                    messageHandler.sendEmptyMessage(MSG_TENCENT_FAIL);
                    messageHandler.sendEmptyMessage(MSG_HIDE_SHARE_DIALOG);
                }

            } else {

                String ret = tencentClient.a(tencentOAuth, "json",
                        buildShareText(), "127.0.0.1");
                if (ret != null) {
                    messageHandler.sendEmptyMessage(MSG_TENCENT_SUCCESS);
                    messageHandler.sendEmptyMessage(MSG_HIDE_SHARE_DIALOG);
                } else {
                    messageHandler.sendEmptyMessage(MSG_TENCENT_FAIL);
                    messageHandler.sendEmptyMessage(MSG_HIDE_SHARE_DIALOG);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            messageHandler.sendEmptyMessage(MSG_TENCENT_FAIL);
            messageHandler.sendEmptyMessage(MSG_HIDE_SHARE_DIALOG);
        }
        // Reached after both the success path and a caught failure.
        tencentClient.a();
    }

    /**
     * Only request code 1 with result 1 counts as successful Tencent authorization. The
     * request-code-2 branch and the final else do the same thing, so any other outcome unticks the
     * Tencent box and hides the loading dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        if (requestCode == 1 && resultCode == 1) {
            if (resultCode == 1) // 认证成功
            {
                tencentCheckBox.setChecked(true);
                messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
                try {
                    // The authorized OAuth object comes back in the "oauth" extra. After it passes
                    // through c.b, field 1 of the profile reply is stored as the nick, along with
                    // the token and secret, before sharing starts.
                    tencentOAuth = (com.tencent.weibo.e.b) intent
                            .getExtras().getSerializable("oauth");
                    tencentOAuth = com.tencent.weibo.e.c.b(tencentOAuth);
                    com.tencent.weibo.a.d userAPI = new com.tencent.weibo.a.d("1.0");

                    String ret = userAPI.a(tencentOAuth, "json");
                    String name = ProfileParser.parseField(ret, 1);
                    saveAccessToken(null, tencentOAuth.e(), tencentOAuth
                            .f(), name, 1, null);

                    shareToTencent();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (requestCode == 2 && resultCode == 2) { // 取消认证
            tencentCheckBox.setChecked(false);
            messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
        } else {

            tencentCheckBox.setChecked(false);
            messageHandler.sendEmptyMessage(MSG_HIDE_LOADING);
        }
    }

    /**
     * Each view id is checked in its own if, so a click runs at most the one matching branch.
     */
    @Override
    public void onClick(View v) {
        // Without a Sina token, the box is ticked and login starts; posting then follows from
        // SinaAuthListener. With a token, a non-empty text shows the share dialog and posts on a
        // new thread.
        if (v.getId() == Ids.sina_weibo_button) {
            if (getAccessToken(0) == null) {
                sinaCheckBox.setChecked(true);
                startSinaAuth();
            } else {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    messageHandler.sendEmptyMessage(MSG_SHOW_SHARE_DIALOG);
                    new Thread(new SinaShareRunnable(this)).start();
                } else
                    Toast.makeText(CalrelixShareActivity.this, Strings.share_noitem, Toast.LENGTH_SHORT).show();
            }
        }

        // Tencent authorization also runs on a worker thread, behind the loading dialog that
        // onActivityResult or startTencentAuth later hides.
        if (v.getId() == Ids.tencent_weibo_button) {
            if (getAccessToken(1) == null) {
                tencentCheckBox.setChecked(true);
                messageHandler.sendEmptyMessage(MSG_SHOW_LOADING);
                new Thread(new TencentAuthRunnable(this)).start();
            } else {
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    messageHandler.sendEmptyMessage(MSG_SHOW_SHARE_DIALOG);
                    new Thread(new TencentShareRunnable(this)).start();
                }
                else
                    Toast.makeText(CalrelixShareActivity.this, Strings.share_noitem, Toast.LENGTH_SHORT).show();
            }
        }

        // The SMS intent starts as ACTION_VIEW with the SMS mime type. With an image path and the
        // box ticked it becomes ACTION_SEND with a JPEG stream, whose content URI is built by
        // appending imagePath to LocalFileProvider.CONTENT_URI.
        if (v.getId() == Ids.message_button) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                Intent sendIntent = new Intent(Intent.ACTION_VIEW);

                sendIntent.putExtra("address", "");
                sendIntent.putExtra("sms_body", buildShareText());
                sendIntent.setType("vnd.android-dir/mms-sms");
                if (!TextUtils.isEmpty(imagePath) && useImageCheckBox.isChecked()) {
                    sendIntent.setAction(Intent.ACTION_SEND);

                    sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(LocalFileProvider.CONTENT_URI,
                            imagePath));
                    sendIntent.setType("image/jpeg");
                }

                // The intent is pinned to the com.android.mms activity when one matches; otherwise
                // it stays implicit.
                ResolveInfo resolve = findActivityByPackage(sendIntent,
                        "com.android.mms");
                try {
                    if (resolve != null) {
                        sendIntent.setComponent(new ComponentName(
                                resolve.activityInfo.packageName,
                                resolve.activityInfo.name));
                    }
                    startActivity(sendIntent);
                } catch (Exception e) {
                    try {
                        startActivity(Intent.createChooser(sendIntent,
                                getString(Strings.share_title)));
                    } catch (Exception ex) {
                        Toast.makeText(CalrelixShareActivity.this,
                                Strings.send_sms_fail, Toast.LENGTH_SHORT).show();
                    }
                }
            } else
                Toast.makeText(CalrelixShareActivity.this, Strings.share_noitem, Toast.LENGTH_SHORT).show();

        }
        // The text goes in both sms_body and EXTRA_TEXT, so SMS apps and other apps can both read
        // it. A failure to open the chooser is silently ignored.
        if (v.getId() == Ids.other_button) {
            if (!TextUtils.isEmpty(editText.getText().toString())) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                if (!TextUtils.isEmpty(imagePath) && useImageCheckBox.isChecked()) {
                    intent.setAction(Intent.ACTION_SEND);

                    intent.putExtra(Intent.EXTRA_STREAM, Uri.withAppendedPath(LocalFileProvider.CONTENT_URI,
                            imagePath));
                    intent.setType("image/jpeg");
                }
                intent.putExtra(Intent.EXTRA_SUBJECT, "");
                intent.putExtra("sms_body", buildShareText());
                intent.putExtra(Intent.EXTRA_TEXT, buildShareText());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                try {
                    startActivity(Intent.createChooser(intent, getString(Strings.share_title)));
                } catch (Exception e) {
                }
            } else
                Toast.makeText(CalrelixShareActivity.this, Strings.share_noitem, Toast.LENGTH_SHORT).show();
        }

        // Tapping the preview or the image row toggles whether the image is attached.
        if (v.getId() == Ids.screenshot) {
            useImageCheckBox.setChecked(!useImageCheckBox.isChecked());
        }

        if (v.getId() == Ids.image_layout) {
            useImageCheckBox.setChecked(!useImageCheckBox.isChecked());
        }

    }

    /**
     * setContentView must come before initViews, because initViews looks up the views in this
     * layout.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(Layouts.share_main);
        initViews();
        showHelpAboutMenu = false;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Adds two items that log out of Sina and Tencent, or log in when no token is stored.
        menu.add(Menu.NONE, Ids.cancelSina, 1, Strings.clean_sina).setIcon(
                Drawables.menu_sina).setShortcut('0', 'a');
        menu.add(Menu.NONE, Ids.cancelTencent, 1, Strings.clean_tencent).setIcon(
                Drawables.menu_qq).setShortcut('0', 'a');
        super.onCreateOptionsMenu(menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Writing a null token removes the key, so getAccessToken returns null and the next click
        // starts authorization again. The stored secret, nick, uid and expiry are kept.
        if (item.getItemId() == Ids.cancelSina) {// 新浪微博注销
            if (getAccessToken(0) != null) {
                SharedPreferences.Editor editor = getSharedPreferences("shareAccess", Context.MODE_PRIVATE)
                        .edit();
                editor.putString("sinaAccessToken", null);

                editor.commit();
                sinaCheckBox.setChecked(false);
            } else {
                sinaCheckBox.setChecked(true);
                startSinaAuth();
            }
        }
        // With no Tencent token stored, re-authorization starts on a worker thread, with no
        // loading dialog shown first.
        if (item.getItemId() == Ids.cancelTencent) {// 腾讯微博注销
            if (getAccessToken(1) != null) {
                SharedPreferences.Editor editor = getSharedPreferences("shareAccess", MODE_PRIVATE)
                        .edit();
                editor.putString("tencentAccessToken", null);
                editor.commit();
                tencentCheckBox.setChecked(false);
            } else {
                tencentCheckBox.setChecked(true);
                new Thread(new TencentReauthRunnable(this)).start();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        return true;
    }

    /**
     * Re-ticks the boxes from the stored tokens each time the activity becomes visible; this never
     * unticks them.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (getAccessToken(0) != null) {
            sinaCheckBox.setChecked(true);
        }
        if (getAccessToken(1) != null) {
            tencentCheckBox.setChecked(true);
        }
    }


}

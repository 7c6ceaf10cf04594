/*
 * Drives the share activity the way an outside caller starts it: an ACTION_SEND intent carries a
 * picture path, empty text and a url. Each test then types into the edit field and clicks buttons.
 * setUp writes a small picture on mounted external storage and empties the posted() lists of
 * com.weibo.net.b and com.tencent.weibo.a.c, which the tests read at index 0. The assertions check
 * the tokens kept in the "shareAccess" preferences, the first posted entry, the latest toast and
 * the intents the activity starts.
 */
package com.calrelix.share;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.calrelix.testing.AppTestBase;
import com.tencent.weibo.webview.OAuthV1AuthorizeWebView;
import com.ui.resources.Ids;
import com.ui.resources.Strings;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareTest extends AppTestBase {
    /**
     * Passed as the imagePath extra, and expected back unchanged as the "pic" field when the
     * picture is ticked.
     */
    private static final String PICTURE = "/sdcard/subway/share_test.png";
    private static final String URL = " http://app.service.example/subway/";
    /**
     * Written to PICTURE in setUp and later compared with what the content URI handed to other
     * apps yields, so that stream must carry the file byte for byte.
     */
    private static final byte[] PICTURE_BYTES = {(byte) 0x89, 'P', 'N', 'G', 1, 2, 3};

    private CalrelixShareActivity activity;

    @Before
    public void setUp() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(PICTURE).getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(PICTURE)) {
            out.write(PICTURE_BYTES);
        }
        // posted() is reached statically, so its lists outlive a single test; clearing them makes
        // get(0) the first entry added by the running test.
        com.weibo.net.b.posted().clear();
        com.tencent.weibo.a.c.posted().clear();
    }

    /** As the README's caller starts it. */
    private void start(String text) {
        // EXTRA_TEXT is empty, so any status is the typed text followed directly by URL. The text
        // is set after setup, so it replaces whatever the activity put into the field while
        // starting.
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setClassName("com.calrelix.china.subway", CalrelixShareActivity.class.getName());
        intent.putExtra("imagePath", PICTURE);
        intent.putExtra(Intent.EXTRA_TEXT, "");
        intent.putExtra("url", URL);
        activity = Robolectric.buildActivity(CalrelixShareActivity.class, intent).setup().get();
        ((EditText) activity.findViewById(Ids.edit)).setText(text);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idling runs the messages the click posted to the main looper, so assertions right after
        // click see their effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SharedPreferences access() {
        // Holds the activity's tokens; tests seed it with commit before start when they need a
        // saved account.
        return RuntimeEnvironment.getApplication().getSharedPreferences("shareAccess", Activity.MODE_PRIVATE);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // Polls at most 500 times with 10 ms sleeps, about five seconds, idling the main looper
        // each round so callbacks posted from other threads run. The last idle and assertTrue fail
        // the test when the condition never holds.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    @Test
    public void sinaAuthorisationStoresTheTokenAndPostsAtOnce() {
        start("sina first");
        assertFalse(((CheckBox) activity.findViewById(Ids.sina_checkbox)).isChecked());

        // One click both authorises and posts, since the entry is read right after click with no
        // await. The saved sinaUid must equal its uid and sinaNick must be "weibo_" plus that uid.
        click(Ids.sina_weibo_button);

        Map<String, String> post = com.weibo.net.b.posted().get(0);
        assertNotNull(access().getString("sinaAccessToken", null));
        assertEquals(post.get("uid"), access().getString("sinaUid", null));
        assertNotNull(access().getString("sinaExpiresIn", null));
        assertEquals("weibo_" + post.get("uid"), access().getString("sinaNick", null));
        assertEquals("statuses/update.json", post.get("endpoint"));
        assertTrue(((CheckBox) activity.findViewById(Ids.sina_checkbox)).isChecked());
    }

    @Test
    public void sinaWithSavedTokenPostsTypedTextAndPicture() throws Exception {
        start("first");
        // The first click stores a token; clearing the list leaves only the second click's post to
        // inspect.
        click(Ids.sina_weibo_button);
        com.weibo.net.b.posted().clear();
        ((EditText) activity.findViewById(Ids.edit)).setText("hello subway");
        // Ticking use_image is what moves the expected endpoint to upload.json and adds the pic
        // field.
        click(Ids.image_layout);
        assertTrue(((CheckBox) activity.findViewById(Ids.use_image)).isChecked());

        click(Ids.sina_weibo_button);
        // This post ends off the main thread, so it is polled rather than read straight after
        // click.
        await(() -> !com.weibo.net.b.posted().isEmpty());

        Map<String, String> post = com.weibo.net.b.posted().get(0);
        assertEquals("statuses/upload.json", post.get("endpoint"));
        assertEquals("hello subway" + URL, post.get("status"));
        assertEquals(PICTURE, post.get("pic"));
        await(() -> activity.getString(Strings.sina_send_success).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.shareDialog.isShowing());
    }

    @Test
    public void sinaRefusingAStaleTokenShowsTheFailure() throws Exception {
        // Committed before start, so the checkbox is already ticked at launch and the click goes
        // straight to posting, which fails without adding an entry.
        access().edit().putString("sinaAccessToken", "stale").commit();
        start("hello");
        assertTrue(((CheckBox) activity.findViewById(Ids.sina_checkbox)).isChecked());

        click(Ids.sina_weibo_button);

        await(() -> activity.getString(Strings.sina_send_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(com.weibo.net.b.posted().isEmpty());
    }

    @Test
    public void tencentAuthorisesThenPosts() throws Exception {
        start("hello tencent");
        click(Ids.image_layout);
        click(Ids.tencent_weibo_button);
        ShadowActivity shadow = shadowOf(activity);
        await(() -> shadow.peekNextStartedActivityForResult() != null);
        // With no saved token this button opens OAuthV1AuthorizeWebView for a result instead of
        // posting.
        Intent signIn = shadow.getNextStartedActivityForResult().intent;
        assertEquals(OAuthV1AuthorizeWebView.class.getName(), signIn.getComponent().getClassName());

        // Only create() runs: the page finishes during it with result code 1 and a result intent,
        // which receiveResult then hands back to the share activity.
        Activity page = Robolectric.buildActivity(OAuthV1AuthorizeWebView.class, signIn).create().get();
        assertTrue(page.isFinishing());
        assertEquals(1, shadowOf(page).getResultCode());
        shadow.receiveResult(signIn, 1, shadowOf(page).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, String> post = com.tencent.weibo.a.c.posted().get(0);
        assertNotNull(access().getString("tencentAccessToken", null));
        assertNotNull(access().getString("tecentAccessSecret", null));
        assertEquals(post.get("nick"), access().getString("tecentNick", null));
        assertEquals("hello tencent" + URL, post.get("content"));
        assertEquals(PICTURE, post.get("pic"));
        assertEquals(activity.getString(Strings.tencent_send_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smsGetsTheTextAndOtherAppsTheProvidersPicture() throws Exception {
        start("hello sms");
        // The message button starts an ACTION_VIEW intent whose sms_body is the typed text plus
        // URL.
        click(Ids.message_button);
        Intent sms = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("hello sms" + URL, sms.getStringExtra("sms_body"));

        click(Ids.image_layout);
        // With the picture ticked, other_button wraps a send intent in a chooser; its EXTRA_STREAM
        // uri must read back as PICTURE_BYTES through the content resolver.
        click(Ids.other_button);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("hello sms" + URL, send.getStringExtra(Intent.EXTRA_TEXT));
        Uri picture = send.getParcelableExtra(Intent.EXTRA_STREAM);
        try (InputStream in = activity.getContentResolver().openInputStream(picture)) {
            assertArrayEquals(PICTURE_BYTES, in.readAllBytes());
        }
    }

    @Test
    public void menuUnbindsAStoredAccountAndBindsWhenNoneIsStored() {
        access().edit().putString("sinaAccessToken", "saved").commit();
        start("bind");
        assertTrue(((CheckBox) activity.findViewById(Ids.sina_checkbox)).isChecked());

        // With a token saved, the cancelSina item removes it and unticks the box.
        shadowOf(activity).clickMenuItem(Ids.cancelSina);
        assertNull(access().getString("sinaAccessToken", null));
        assertFalse(((CheckBox) activity.findViewById(Ids.sina_checkbox)).isChecked());

        // The same item with no token stored binds again, saving a new token and ticking the box.
        shadowOf(activity).clickMenuItem(Ids.cancelSina);
        assertNotNull(access().getString("sinaAccessToken", null));
        assertTrue(((CheckBox) activity.findViewById(Ids.sina_checkbox)).isChecked());
    }
}

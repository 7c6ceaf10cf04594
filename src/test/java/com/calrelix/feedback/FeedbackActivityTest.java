/*
 * Fills in and submits FeedbackActivity against StubServer, then reads the stored entries back as
 * JSON through FeedbackSender. The server stores feedback under the path in the
 * stubserver.feedback system property. Each test checks both the toast and what reached the store:
 * all fields on success, nothing on an empty field or no network, and kept text on a server
 * failure.
 */
package com.calrelix.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;

import com.calrelix.base.distribution.EulaOrNewVersion;
import com.calrelix.net.FeedbackSender;
import com.calrelix.subway.ui.SubwayActivity;
import com.calrelix.testing.AppTestBase;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ui.resources.Ids;
import com.ui.resources.Strings;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends AppTestBase {

    /**
     * StubServer's feedback endpoint; stored() fetches it to read what was stored.
     */
    private static final String FEEDBACK_URL = "http://app.service.example/rest/weather/v1/feedback";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    private StubServer server;

    private FeedbackActivity activity;

    @Before
    public void openForm() throws Exception {
        // Set before the server starts and pointed into a fresh temporary folder, so each test
        // begins with an empty store.
        System.setProperty("stubserver.feedback", new File(tmp.getRoot(), "store").getPath());
        server = StubServer.start();
        // AsyncTask work runs inline; the send's result is delivered when send() idles the main
        // looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        activity = Robolectric.setupActivity(FeedbackActivity.class);
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared so the setting does not carry over to other tests in the same JVM.
        System.clearProperty("stubserver.feedback");
    }

    /**
     * Types both fields, taps send, runs posted main-thread work and returns the latest toast
     * text.
     */
    private String send(String contact, String idea) {
        activity.contactEdit.setText(contact);
        activity.ideaEdit.setText(idea);
        activity.findViewById(Ids.send_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private List<Map<String, String>> stored() throws Exception {
        // Parsed as a list of string maps, one per stored feedback. The anonymous TypeToken
        // subclass keeps the generic type for Gson.
        String body = new FeedbackSender().send(FEEDBACK_URL).getBody();
        return new Gson().fromJson(body, new TypeToken<List<Map<String, String>>>() {}.getType());
    }

    @Test
    public void feedbackFromMapMenuReachesServerWithAllFields() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        EulaOrNewVersion.storeCurrentVersionCode(RuntimeEnvironment.getApplication());
        SubwayActivity map = Robolectric.buildActivity(SubwayActivity.class).setup().get();
        shadowOf(map).clearNextStartedActivities();
        // Clicking menu item 8 on the map screen must open FeedbackActivity. The started intent is
        // reused to build the form, so the form is tested as the menu launches it.
        shadowOf(map).clickMenuItem(8);
        Intent opened = shadowOf(map).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), opened.getComponent().getClassName());
        activity = Robolectric.buildActivity(FeedbackActivity.class, opened).setup().get();
        assertEquals(activity.getString(Strings.feedback_send_success), send("me@example.com", "多一些城市"));
        List<Map<String, String>> all = stored();
        assertEquals(1, all.size());
        Map<String, String> feedback = all.get(0);
        // The contact is stored under c and the idea under s. device must be 32 lowercase hex
        // characters, osv the SDK level and pn the package name.
        assertEquals("me@example.com", feedback.get("c"));
        assertEquals("多一些城市", feedback.get("s"));
        assertTrue(feedback.get("device").matches("[0-9a-f]{32}"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), feedback.get("osv"));
        assertEquals("com.calrelix.china.subway", feedback.get("pn"));
        // A successful send clears the contact field.
        assertEquals("", activity.contactEdit.getText().toString());
    }

    @Test
    public void emptyFieldGivesItsMessageAndSendsNothing() throws Exception {
        // Each missing field has its own message, and both missing gives a third. The store stays
        // empty after all three attempts.
        assertEquals(activity.getString(Strings.fill_contact), send("", "idea"));
        assertEquals(activity.getString(Strings.fill_suggestions), send("me", ""));
        assertEquals(activity.getString(Strings.fill_all), send("", ""));
        assertEquals(0, stored().size());
    }

    @Test
    public void noNetworkGivesCheckNetworkMessage() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both the mobile and Wi-Fi network infos are removed, so the activity finds no connection
        // and sends nothing.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        assertEquals(activity.getString(Strings.check_intnet), send("me", "idea"));
        assertEquals(0, stored().size());
    }

    @Test
    public void serverErrorGivesFailureMessageAndKeepsText() throws Exception {
        // A plain file where the store folder should be: the server cannot store and answers 500.
        System.setProperty("stubserver.feedback", tmp.newFile().getPath());
        // On failure the typed idea stays in its field.
        assertEquals(activity.getString(Strings.feedback_send_fail), send("me", "idea"));
        assertEquals("idea", activity.ideaEdit.getText().toString());
    }
}

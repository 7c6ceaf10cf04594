/*
 * Walks the app's start-up screens under Robolectric. It covers a first start that unpacks the
 * shipped data and moves through the statement to the map, a failed unpack being retried, the
 * no-card error, and the statement's accept, cancel and skip paths. Static state is reset before
 * each test. Each next screen is taken from Robolectric's record of started intents and built by
 * hand to follow the flow.
 */
package com.calrelix.subway.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.os.*;

import com.calrelix.china.subway.R;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.testing.AppTestBase;

import java.io.File;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class StartFlowTest extends AppTestBase {

    @Before
    public void setUp() throws Exception {
        // Resets the app's statics before each test, so one test's stored choices, such as an
        // accepted statement, do not carry into the next.
        MapScreenTest.resetStatics();
    }

    static Intent nextStarted(Activity activity) throws InterruptedException {
        // StartActivity may start its next screen only after background work, so the record is
        // polled until an intent appears, then taken off it.
        MapScreenTest.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static StatementActivity statement() {
        return Robolectric.buildActivity(StatementActivity.class).setup().get();
    }

    @Test
    public void firstStartUnpacksDataThenStatementThenMap() throws Exception {
        // With no data on the card, StartActivity has to unpack everything.
        FileLocator.deleteRecursive("/sdcard/subway");
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        Intent next = nextStarted(start);
        assertEquals(StatementActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(new File("/sdcard/subway/res/zh/beijing/stations.pb").isFile());
        // Three cities are listed once the unpacked data is loaded.
        assertEquals(3, SubwayApplication.getCities().size());
        assertTrue(start.isFinishing());

        StatementActivity statement = Robolectric.buildActivity(StatementActivity.class, next).setup().get();
        // Ticking the box before OK is what leads on to the map.
        statement.findViewById(R.id.checkbox).performClick();
        statement.findViewById(R.id.right_ok).performClick();
        next = shadowOf(statement).getNextStartedActivity();
        assertEquals(SubwayActivity.class.getName(), next.getComponent().getClassName());

        SubwayActivity map = MapScreenTest.openMap(next).get();
        // Opened with the statement's intent, the map goes on to the city chooser.
        assertEquals(ChooseCityActivity.class.getName(), nextStarted(map).getComponent().getClassName());
    }

    @Test
    public void failedExtractIsRetriedOnTheNextStart() throws Exception {
        FileLocator.deleteRecursive("/sdcard/subway");
        // a folder in the archive's place: neither the copy nor the unzip can work
        new File("/sdcard/data.zip").delete();
        new File("/sdcard/data.zip/in-the-way").mkdirs();
        nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
        // The start flow still moves on, but no station file is written.
        assertFalse(new File("/sdcard/subway/res/zh/beijing/stations.pb").isFile());

        // With the blocking folder gone, a new StartActivity unpacks successfully, so the failed
        // run left nothing that prevents a retry.
        FileLocator.deleteRecursive("/sdcard/data.zip");
        nextStarted(Robolectric.buildActivity(StartActivity.class).setup().get());
        assertTrue(new File("/sdcard/subway/res/zh/beijing/stations.pb").isFile());
    }

    @Test
    public void noCardShowsErrorAndOkCloses() {
        // Marks external storage as removed for this test.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        StartActivity start = Robolectric.buildActivity(StartActivity.class).setup().get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("没有SD卡", shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Running the main looper lets the button's handling finish before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(start.isFinishing());
        assertNull(shadowOf(start).getNextStartedActivity());
        // the map screen says the same, and can be left
        Robolectric.buildActivity(SubwayActivity.class).setup().pause();
        assertEquals("没有SD卡", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void statementComesBackAfterOkWithoutTickAndIsSkippedOnceAccepted() {
        StatementActivity cancelled = statement();
        // Cancel finishes the statement without starting any other screen.
        cancelled.findViewById(R.id.right_cancle).performClick();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());

        StatementActivity first = statement();
        first.findViewById(R.id.checkbox).performClick();
        // Two clicks leave the box unticked. OK still opens the map, but acceptance is not stored,
        // since the next statement still shows its text.
        first.findViewById(R.id.checkbox).performClick();
        first.findViewById(R.id.right_ok).performClick();
        assertEquals(SubwayActivity.class.getName(),
                shadowOf(first).getNextStartedActivity().getComponent().getClassName());

        StatementActivity second = statement();
        assertNotNull(second.findViewById(R.id.copyrighttext));
        second.findViewById(R.id.checkbox).performClick();
        second.findViewById(R.id.right_ok).performClick();
        // Once accepted, the statement finishes without laying out its text and moves straight on.
        StatementActivity skipped = statement();
        assertNull(skipped.findViewById(R.id.copyrighttext));
        assertTrue(skipped.isFinishing());
        assertNotNull(shadowOf(skipped).getNextStartedActivity());
    }
}

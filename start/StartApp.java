import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calrelix.subway.ui.StartActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import stubserver.StubServer;

/**
 * Runs the app in Robolectric as a user starts it: the server stand-in, a mounted SD card, then
 * StartActivity and every activity the app starts after it, until the app waits for the user. It
 * prints each screen's title and visible texts. Run it with {@code mvn -q test -Dtest=StartApp}.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void run() throws Exception {
        StubServer server = StubServer.start();
        try {
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            Activity activity = Robolectric.buildActivity(StartActivity.class).setup().get();
            // Follows the chain of started activities until one starts nothing more.
            while (activity != null) {
                // Settle before printing, so texts set by background work or posts are already
                // there.
                Intent next = settle(activity);
                print(activity);
                activity = next == null ? null : open(next);
            }
        } finally {
            server.stop();
        }
    }

    /** Creates the activity and, as Android does, shows it only if it did not finish in onCreate. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(Class.forName(
                intent.getComponent().getClassName()).asSubclass(Activity.class), intent).create();
        // An activity that finished in onCreate is not started or shown, and is still returned so
        // its next intent is followed.
        if (!controller.get().isFinishing()) {
            controller.start().postCreate(null).resume().visible();
        }
        return controller.get();
    }

    /** Runs the main looper until the activity starts another one or stays quiet for 3 s. */
    private static Intent settle(Activity activity) throws InterruptedException {
        // 300 rounds of 10 ms sleep give about 3 s of real time. idle() runs only tasks already
        // due and does not move the clock.
        for (int quiet = 0; quiet < 300; quiet++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Taking the intent removes it, so each started activity is followed once.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(10);
        }
        return null;
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        texts(activity.getWindow().getDecorView(), "   ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("   [dialog]");
                texts(dialog.getWindow().getDecorView(), "     ");
            }
        }
    }

    private static void texts(View view, String indent) {
        // isShown is false inside hidden parents too, so a whole hidden subtree prints nothing.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}

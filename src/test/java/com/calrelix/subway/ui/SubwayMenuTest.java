/*
 * Robolectric tests of how the map activity routes its first start and how its menu popup behaves.
 * Each test starts from unpacked shipped data and a loaded city list. It then builds activities
 * with Robolectric and reads the intents they start through the shadow activity, following the
 * chain from one screen to the next. With the running version code stored, the map stays open and
 * starts the city chooser. With no version code stored by the test, it finishes into help. With a
 * stored code of 0, it shows the new-version screen, whose continue button leads to help, and
 * help's last page leads back to the map.
 */
package com.calrelix.subway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.calrelix.base.about.About;
import com.calrelix.base.distribution.EulaOrNewVersion;
import com.calrelix.base.distribution.Help;
import com.calrelix.base.distribution.NewVersionActivity;
import com.calrelix.china.subway.R;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.testing.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/** The distribution base of the map screen: the menu popup, and help/new version on first start. */
@RunWith(RobolectricTestRunner.class)
public class SubwayMenuTest extends AppTestBase {

    /**
     * Storage is reported as mounted before the unpack, and cities are loaded only after it, so
     * each step sees the files the step before it laid out.
     */
    @Before
    public void unpackData() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        unpackShippedData();
        SubwayApplication.loadCities();
    }

    /**
     * A menu press is sent as a down and up pair to the decor view, as a hardware key would
     * deliver it. Idling the main looper afterwards runs the work the key posted, so the popup is
     * already showing when the caller checks it.
     */
    private static void pressMenuKey(SubwayActivity map) {
        View decor = map.getWindow().getDecorView();
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        decor.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void menuKeyShowsTheAppAndLibraryItemsAndAnItemRunsItsAction() {
        // Storing the running version code keeps the map from finishing into help or the
        // new-version screen, which is what happens in the other two tests.
        EulaOrNewVersion.storeCurrentVersionCode(RuntimeEnvironment.getApplication());
        SubwayActivity map = Robolectric.buildActivity(SubwayActivity.class).setup().get();
        // Taking this intent off the queue means the later read returns the intent that the About
        // item starts.
        shadowOf(map).getNextStartedActivity(); // the city chooser of a first start

        pressMenuKey(map);
        assertTrue(map.menuTabs.isShowing());
        // The popup's content view is a group whose first child is the grid of menu items.
        GridView grid = (GridView) ((ViewGroup) map.menuTabs.getContentView()).getChildAt(0);
        ListAdapter items = grid.getAdapter();
        List<Object> texts = new ArrayList<Object>();
        // The adapter's items are the label strings themselves, so the eight entries can be
        // compared in order against plain text.
        for (int i = 0; i < items.getCount(); i++) {
            texts.add(items.getItem(i));
        }
        assertEquals(Arrays.asList("搜索车站", "城市", "下载站图", "检查更新", "更多应用", "设置",
                "意见反馈", "关于"), texts);

        int about = texts.indexOf("关于");
        // The click goes through the grid's item-click path, using a cell built by the adapter,
        // with both position and id set to the item's index.
        grid.performItemClick(items.getView(about, null, grid), about, about);
        // Idling runs the click's posted work: the popup is dismissed and About is started before
        // the assertions read them.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(map.menuTabs.isShowing());
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(About.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void firstStartShowsHelpWhoseLastPageGoesOnToTheMap() {
        // Only create() is run, because the map finishes during creation and hands over to help,
        // so the later lifecycle steps are not needed.
        SubwayActivity first = Robolectric.buildActivity(SubwayActivity.class).create().get();
        assertTrue(first.isFinishing());
        Intent toHelp = shadowOf(first).getNextStartedActivity();
        assertEquals(Help.class.getName(), toHelp.getComponent().getClassName());

        // Turned, the help page still shows its image.
        Help help = Robolectric.buildActivity(Help.class, toHelp).setup().recreate().get();
        // After recreate(), the image is still visible, so the rotated instance rebuilds its page
        // state.
        assertEquals(View.VISIBLE, help.findViewById(R.id.image_back).getVisibility());
        ViewPager pager = (ViewPager) help.findViewById(R.id.pager);
        View enter = help.findViewById(R.id.enter);
        // The enter button stays hidden until the last of the two pages is current.
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(View.GONE, enter.getVisibility());
        pager.setCurrentItem(1);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertTrue(help.isFinishing());

        // The map is built from the intent that help started. It stays open this time and goes on
        // to the city chooser.
        Intent toMap = shadowOf(help).getNextStartedActivity();
        assertEquals(SubwayActivity.class.getName(), toMap.getComponent().getClassName());
        SubwayActivity map = Robolectric.buildActivity(SubwayActivity.class, toMap).setup().get();
        assertFalse(map.isFinishing());
        assertEquals(ChooseCityActivity.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aChangedVersionShowsTheNewVersionScreenAndContinueGoesToHelp() {
        // A stored version code of 0 differs from the running one, so the map routes to the
        // new-version screen instead of help.
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit()
                .putInt("version_code", 0).commit();
        SubwayActivity first = Robolectric.buildActivity(SubwayActivity.class).create().get();
        Intent toNewVersion = shadowOf(first).getNextStartedActivity();
        assertEquals(NewVersionActivity.class.getName(), toNewVersion.getComponent().getClassName());

        NewVersionActivity news = Robolectric.buildActivity(NewVersionActivity.class, toNewVersion)
                .setup().get();
        assertEquals("地铁 1.0", ((TextView) news.findViewById(R.id.text1)).getText().toString());
        assertTrue(((TextView) news.findViewById(R.id.text)).getText().toString().startsWith("1.0\n"));
        TextView agree = (TextView) news.findViewById(R.id.button1);
        assertEquals("继续", agree.getText().toString());
        // Only the continue button is offered; the second button is hidden.
        assertEquals(View.GONE, news.findViewById(R.id.button2).getVisibility());

        agree.performClick();
        Intent toHelp = shadowOf(news).getNextStartedActivity();
        assertEquals(Help.class.getName(), toHelp.getComponent().getClassName());
        // Help receives the map's class name in the launch extra, which names the activity to open
        // once help is done.
        assertEquals(SubwayActivity.class.getName(),
                toHelp.getStringExtra("com.calrelix.base.extra.launch_activity_class"));
    }
}

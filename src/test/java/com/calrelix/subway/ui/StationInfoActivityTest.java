/*
 * Checks the station info screens of the first city under Robolectric: the timetable and exits
 * pages, the static map fetched from the stub server and kept on the card, and the live map's
 * screenshot, switch and off-map cases. Each test unpacks the shipped data and empties the city's
 * map folder. Most tests then point SubwayApplication.mapCallback at a proxy that serves the city
 * and a chosen station, while the first test goes through the real map screen and its search.
 * Screens are built directly with Robolectric, and images and toasts are awaited by running the
 * main looper.
 */
package com.calrelix.subway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.StationExitAdapter;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.city.XmlCitySource;
import com.calrelix.subway.station.ProtoBufStationSource;
import com.calrelix.subway.station.Station;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.testing.AppTestBase;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.Collections;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class StationInfoActivityTest extends AppTestBase {
    /**
     * Folder on the card for the first city's static maps and screenshots; it is emptied before
     * each test so no image is cached.
     */
    private static final String MAP_DIR = "/sdcard/subway/res/zh/beijing/map/";
    private City beijing;

    @Before
    public void unpackDataAndClearPreferences() throws Exception {
        // Card mounted; the app's statics (preferences, FileLocator's context) on this test's application.
        MapScreenTest.resetStatics();
        unpackShippedData();
        FileLocator.deleteRecursive(MAP_DIR);
        // The first city of the parsed XML city list, used for both station lookups and the
        // proxy's current city.
        beijing = XmlCitySource.getInstance().loadCities(FileLocator.getCitiesSource()).get(0);
    }

    /** Points the app's map host (normally the map screen) at a station of Beijing. */
    private Station select(String displayName) throws Exception {
        // The station is also returned so a test can build a changed copy of it.
        Station station = find(displayName);
        hostStation(station);
        return station;
    }

    private Station find(String displayName) throws Exception {
        // Reads the city's station file on each call and returns the first station whose getPinyin
        // equals the given name.
        for (Station s : ProtoBufStationSource.getInstance().loadStations(FileLocator.getCityFile(beijing))) {
            if (s.getPinyin().equals(displayName)) {
                return s;
            }
        }
        throw new AssertionError(displayName);
    }

    private void hostStation(Station station) {
        // getCurrentCity returns the first city and getCurrentStation returns the given station;
        // every other MapHost method answers null.
        SubwayApplication.mapCallback = (MapHost) Proxy.newProxyInstance(MapHost.class.getClassLoader(),
                new Class<?>[] {MapHost.class}, (proxy, method, args) ->
                        method.getName().equals("getCurrentCity") ? beijing
                        : method.getName().equals("getCurrentStation") ? station : null);
    }

    private static void idle() {
        // Runs the tasks queued on the main thread, such as work the screens post to their
        // handlers.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Each pager page holds a time_or_exit list. The exits page is told apart by its
     * StationExitAdapter, so a page is found whatever its place among the pager's children.
     */
    private static ListView pageList(ViewPager pager, boolean exits) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            ListView list = (ListView) pager.getChildAt(i).findViewById(R.id.time_or_exit);
            if ((list.getAdapter() instanceof StationExitAdapter) == exits) {
                return list;
            }
        }
        throw new AssertionError("page not shown");
    }

    /**
     * The tall h1200dp screen lets every timetable row be laid out, since ListView.getChildCount
     * counts only the rows it has laid out.
     */
    @Test
    @Config(qualifiers = "h1200dp")
    public void fromMapTimetableRowsInLineColourAndExitsTab() throws Exception {
        // The map screen selects the station (as a search does) and its info view opens the screen.
        StubServer server = StubServer.start();
        // Cities are loaded and the first city chosen before the map opens, as openMap reads them.
        SubwayApplication.loadCities();
        SubwayApplication.getPreferences().edit().putInt("cityIndex", 0).commit();
        StationInfoActivity activity;
        try {
            SubwayActivity map = MapScreenTest.openMap(null).get();
            Station station = find("东坝桥");
            // The search box gets the station's full name as FileLocator builds it, and the search
            // action then selects that station.
            map.searchTextView.setText(FileLocator.buildStationNames(Collections.singletonList(station)).get(0));
            map.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            map.findViewById(R.id.display_station_info).performClick();
            // The info screen is built from the intent the map recorded.
            activity = Robolectric.buildActivity(StationInfoActivity.class,
                    shadowOf(map).getNextStartedActivity()).setup().get();
            idle();
        } finally {
            // The server is stopped even if opening fails; the checks after this point need no
            // server.
            server.stop();
        }
        assertEquals("东坝桥", ((TextView) activity.findViewById(R.id.title_station_info)).getText().toString());
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        ListView times = pageList(pager, false);
        // Colours of 1号线, 2号线 and 机场线 as 0xRRGGBB values, matched to the lines by position.
        int[] lineColours = {0xC23A30, 0x0065B3, 0xA29BBB};
        String[] lines = {"1号线", "2号线", "机场线"};
        int seen = 0;
        for (int i = 0; i < times.getChildCount(); i++) {
            TextView line = (TextView) times.getChildAt(i).findViewById(R.id.list_item_time_table_text_line);
            // k is the line's position in lines, for example 1 for 2号线.
            int k = java.util.Arrays.asList(lines).indexOf(line.getText().toString());
            // Color.rgb splits 0x0065B3 into 0x00, 0x65 and 0xB3, so the text colour must be the
            // opaque line colour.
            assertEquals(Color.rgb(lineColours[k] >> 16, (lineColours[k] >> 8) & 0xff, lineColours[k] & 0xff),
                    line.getCurrentTextColor());
            assertTrue(((TextView) times.getChildAt(i).findViewById(R.id.list_item_time_table_text_first_time))
                    .getText().toString().startsWith("首班车："));
            // Sets bit k for each line seen; 7 (binary 111) means rows for all three lines
            // appeared.
            seen |= 1 << k;
        }
        assertEquals(6, times.getChildCount());
        assertEquals(7, seen);

        // The header's first child holds the tabs, and its second child is the exits tab.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.pager_header)).getChildAt(0);
        assertEquals("出口信息", ((TextView) tabs.getChildAt(1)).getText().toString());
        tabs.getChildAt(1).performClick();
        idle();
        // Clicking the tab moves the pager to page 1 and marks the tab as selected.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(tabs.getChildAt(1).isSelected());
        ListView exits = pageList(pager, true);
        assertEquals(2, exits.getChildCount());
        assertTrue(((TextView) exits.getChildAt(0).findViewById(R.id.exit_title)).getText().toString().startsWith("A口"));
        assertTrue(((TextView) exits.getChildAt(0).findViewById(R.id.exit_bus)).getText().toString().contains("公交"));
    }

    private static ImageView waitForMap(Activity activity) throws InterruptedException {
        ImageView map = (ImageView) activity.findViewById(R.id.view_static_map);
        // Polls up to 200 times, 25 ms apart (about 5 seconds). It stops early once an image is
        // set or any toast is shown, so a failure toast also ends the wait.
        for (int i = 0; i < 200 && map.getDrawable() == null && ShadowToast.shownToastCount() == 0; i++) {
            Thread.sleep(25);
            idle();
        }
        return map;
    }

    @Test
    public void staticMapFromServerIsKeptOnCard() throws Exception {
        select("西山口");
        StubServer server = StubServer.start();
        try {
            // Built while the server runs so the image can be fetched.
            Activity first = Robolectric.buildActivity(StationStaticMap.class).setup().get();
            assertNotNull(waitForMap(first).getDrawable());
        } finally {
            server.stop();
        }
        // The fetched image is written to the map folder as bj_xishankou.png.
        assertTrue(new File(MAP_DIR + "bj_xishankou.png").length() > 0);
        // Second time, with no server: the image comes from the card.
        Activity second = Robolectric.buildActivity(StationStaticMap.class).setup().get();
        assertNotNull(waitForMap(second).getDrawable());
        // No toast was shown on the second open either.
        assertEquals(0, ShadowToast.shownToastCount());
    }

    @Test
    public void stationWithoutImageShowsNoStaticMapToast() throws Exception {
        select("北苑");
        StubServer server = StubServer.start();
        try {
            Activity activity = Robolectric.buildActivity(StationStaticMap.class).setup().get();
            // For this station the drawable stays null, and the wait ends on the toast.
            assertNull(waitForMap(activity).getDrawable());
        } finally {
            server.stop();
        }
        assertEquals("暂无该站的静态地图", ShadowToast.getTextOfLatestToast());
        // Nothing is written to the card when there is no image.
        assertFalse(new File(MAP_DIR + "bj_beiyuan.png").exists());
    }

    @Test
    public void liveMapScreenshotAndSwitchRememberedByNextStationInfo() throws Exception {
        select("银杏路");
        StationInfoActivity info = Robolectric.buildActivity(StationInfoActivity.class).setup().get();
        // With no map choice stored yet, viewToMaps opens the live map screen.
        info.findViewById(R.id.viewToMaps).performClick();
        Intent live = shadowOf(info).getNextStartedActivity();
        assertEquals(StationGaoDeMap.class.getName(), live.getComponent().getClassName());
        StationGaoDeMap map = Robolectric.buildActivity(StationGaoDeMap.class, live).setup().get();
        // Menu item 3 saves a screenshot.
        shadowOf(map).clickMenuItem(3);
        // The screenshot goes to the city's map folder, which no static map has made yet.
        assertTrue(new File(MAP_DIR + "bj_yinxinglu.png").length() > 0);
        assertEquals("银杏路站的截图已保存", ShadowToast.getTextOfLatestToast());
        // Menu item 2 switches to the static map and finishes the live map.
        shadowOf(map).clickMenuItem(2);
        assertEquals(StationStaticMap.class.getName(),
                shadowOf(map).getNextStartedActivity().getComponent().getClassName());
        assertTrue(map.isFinishing());

        StationInfoActivity next = Robolectric.buildActivity(StationInfoActivity.class).setup().get();
        // A new info screen now opens the static map, so the switch is kept beyond the live map
        // screen.
        next.findViewById(R.id.viewToMaps).performClick();
        assertEquals(StationStaticMap.class.getName(),
                shadowOf(next).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void stationAtZeroZeroIsNotOnLiveMap() throws Exception {
        Station station = select("银杏路");
        // The host now serves a copy of 银杏路 with type and weight both set to 0.
        hostStation(Station.newBuilder().mergeFrom(station).setType(0).setWeight(0).build());
        ActivityController<StationGaoDeMap> controller = Robolectric.buildActivity(StationGaoDeMap.class).setup();
        // The live map shows the off-map toast while it is being created.
        assertEquals("该站不在地图上", ShadowToast.getTextOfLatestToast());
        // A RoboMenu is filled by calling the activity's menu callbacks by hand, so the visibility
        // of its items can be read.
        RoboMenu menu = new RoboMenu(controller.get());
        controller.get().onCreateOptionsMenu(menu);
        controller.get().onPrepareOptionsMenu(menu);
        // Item 1 is hidden for such a station, while item 2, the switch to the static map, stays
        // visible.
        assertFalse(menu.findItem(1).isVisible());
        assertTrue(menu.findItem(2).isVisible());
    }
}

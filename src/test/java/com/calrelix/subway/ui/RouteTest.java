/*
 * Drives route finding end to end under Robolectric. The map screen is opened for the first city
 * against a stub server, two stations are tapped and set as start and end, and the test checks the
 * drawn route, the stations it lists and the details screen reached from it. Each route change is
 * confirmed by watching MapRenderer's static canvas get replaced and drawn with text, then reading
 * its static selection list. The details screen is also built on its own, with a proxy answering
 * as the app's map host, so fares, ride blocks and the station toggle can be checked for chosen
 * station lists. The last test writes its own fare database to check a converted one-decimal fare.
 */
package com.calrelix.subway.ui;

import static com.calrelix.subway.ui.MapScreenTest.field;
import static com.calrelix.subway.ui.MapScreenTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calrelix.china.subway.R;
import com.calrelix.subway.MapHost;
import com.calrelix.subway.MapRenderer;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.city.City;
import com.calrelix.subway.route.Edge;
import com.calrelix.subway.route.Graph;
import com.calrelix.subway.route.PathResult;
import com.calrelix.subway.station.ProtoBufStationSource;
import com.calrelix.subway.station.Station;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.testing.AppTestBase;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RouteTest extends AppTestBase {
    /**
     * Started before each test through MapScreenTest and stopped after each one, so no test leaves
     * it running.
     */
    private StubServer server;
    /**
     * Set only by openBeijing, so only tests that call it may use the map screen.
     */
    private SubwayActivity map;

    @Before
    public void setUp() throws Exception {
        server = MapScreenTest.startWithShippedData();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    private void openBeijing() throws Exception {
        // Storing cityIndex 0 before openMap makes the screen load the first city of the list;
        // commit writes the value synchronously.
        SubwayApplication.getPreferences().edit().putInt("cityIndex", 0).commit();
        map = MapScreenTest.openMap(null).get();
        // Waits until the map image has a drawable, so the taps that follow land on a drawn map.
        waitFor(() -> ((ImageView) map.findViewById(R.id.imageView)).getDrawable() != null);
    }

    private static Canvas drawing() {
        try {
            // MapRenderer keeps its current canvas in a static field, read here by reflection.
            return (Canvas) field(MapRenderer.class, "canvas").get(null);
        } catch (Exception e) {
            // Any reflection failure becomes a test failure instead of a checked exception.
            throw new AssertionError(e);
        }
    }

    /** Taps the station on the map and presses the toolbar's start or end button. */
    private void pick(String displayName, int button) {
        for (Station s : map.getStations()) {
            if (s.getPinyin().equals(displayName)) {
                // The station's sequence and line id are taken as map coordinates, offset from
                // mapCenter, scaled and shifted by 160 and 235. For example, with scale 2,
                // sequence 50 and mapCenter.x 40, x is 160 + 10 * 2 = 180.
                float x = 160 + (s.getSequence() - map.mapCenter.x) * MapRenderer.getScale();
                float y = 235 + (s.getLineId() - map.mapCenter.y) * MapRenderer.getScale();
                // A down and then an up at the same point and time make one tap on the image view.
                for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
                    map.findViewById(R.id.imageView).dispatchTouchEvent(MotionEvent.obtain(0, 10, action, x, y, 0));
                }
                // Checks that the tap selected this station before the toolbar button acts on the
                // selection.
                assertEquals(displayName, map.selectedStation.getPinyin());
                map.findViewById(button).performClick();
                return;
            }
        }
        // If no loaded station has that display name, the test fails with the name as its message.
        throw new AssertionError(displayName);
    }

    /**
     * Full names of the stations on the map's current path, in path order; the tests expect this
     * list to be empty after a route is cleared.
     */
    private List<String> route() {
        List<String> names = new ArrayList<String>();
        for (Station s : map.getPathStations()) {
            names.add(s.getName());
        }
        return names;
    }

    /** Waits for the map drawn after action; true when that drawing highlights a route (2 or more stations). */
    private boolean routeDrawn(Runnable action) throws Exception {
        // The canvas is captured first because a redraw replaces the static field, so comparing
        // identities tells a new drawing from the old one.
        Canvas before = drawing();
        action.run();
        // Requiring recorded text as well as a new canvas waits until the new drawing has been
        // painted, not just created.
        waitFor(() -> drawing() != before && shadowOf(drawing()).getTextHistoryCount() > 0);
        // selectedStations is MapRenderer's static list of highlighted stations; a single station
        // or none counts as no route.
        return ((List<?>) field(MapRenderer.class, "selectedStations").get(null)).size() > 1;
    }

    /**
     * Joins the texts of the given views with single spaces and trims the trailing one. For
     * example, views reading 约11分钟 and 乘坐3站 give "约11分钟 乘坐3站".
     */
    private static String text(PathInfoDetailsActivity details, int... ids) {
        StringBuilder b = new StringBuilder();
        for (int id : ids) {
            b.append(((TextView) details.findViewById(id)).getText()).append(' ');
        }
        return b.toString().trim();
    }

    /**
     * The four summary fields in the order the assertions expect: time, stations ridden, transfers
     * and fare.
     */
    private static final int[] SUMMARY = {R.id.detail_times, R.id.detail_way, R.id.detail_transfer, R.id.detail_ticket_fare};

    private PathInfoDetailsActivity openDetails() {
        // The click only records the started intent in Robolectric, so the details activity is
        // built from that intent here.
        map.findViewById(R.id.pathinfo_details).performClick();
        return Robolectric.buildActivity(PathInfoDetailsActivity.class, shadowOf(map).getNextStartedActivity())
                .setup().get();
    }

    @Test
    public void routeOnMapByEitherStrategyAndItsDetails() throws Exception {
        openBeijing();
        pick("中心广场", R.id.choose_startpoint);
        // The route search runs on picking the end point, so the redraw is awaited around that
        // pick.
        assertTrue(routeDrawn(() -> pick("朝阳湖", R.id.choose_endpoint)));
        // the fastest route changes at 东坝桥 and starts on the 2号线 entry of 中心广场
        assertEquals(Arrays.asList("中心广场2号线", "文津路", "东坝桥2号线", "东坝桥1号线", "朝阳湖"), route());
        // The strategy switch is shown once a route exists.
        assertEquals(View.VISIBLE, map.findViewById(R.id.choosePathLayout).getVisibility());
        PathInfoDetailsActivity details = openDetails();
        assertEquals("北京 中心广场>朝阳湖", text(details, R.id.title_path_info, R.id.title_path_start_end));
        // One transfer matches the single change between the 2号线 and 1号线 entries of 东坝桥 in the
        // path above.
        assertEquals("约11分钟 乘坐3站 换乘1次 票价2元", text(details, SUMMARY));

        // fewest transfers: the 1号线 entry of 中心广场, no change
        assertTrue(routeDrawn(() -> map.findViewById(R.id.minimum_transfer).performClick()));
        assertEquals(Arrays.asList("中心广场1号线", "槐树街", "东坝桥1号线", "朝阳湖"), route());
        assertEquals("约12分钟 乘坐3站 换乘0次 票价2元", text(openDetails(), SUMMARY));
        // Switching back to the fastest strategy brings back the five-station route.
        assertTrue(routeDrawn(() -> map.findViewById(R.id.minimum_time).performClick()));
        assertEquals(5, route().size());
    }

    @Test
    public void sameStationOrUnreachableEndClearsTheRoute() throws Exception {
        openBeijing();
        pick("中心广场", R.id.choose_startpoint);
        // Choosing the start station again as the end draws no route and shows a toast instead.
        assertFalse(routeDrawn(() -> pick("中心广场", R.id.choose_endpoint)));
        assertEquals("起点和终点相同", ShadowToast.getTextOfLatestToast());
        assertTrue(route().isEmpty());

        // A reachable pair is routed first, so the later checks see a shown route being taken
        // away.
        pick("西山口", R.id.choose_startpoint);
        assertTrue(routeDrawn(() -> pick("朝阳湖", R.id.choose_endpoint)));
        assertEquals(View.VISIBLE, map.findViewById(R.id.pathinfo_details).getVisibility());
        // the airport line is cut off: 2号航站楼 can no longer be reached
        Graph graph = (Graph) field(SubwayActivity.class, "routeGraph").get(map);
        // Every edge that leads into a 2号航站楼 entry is dropped from each adjacency list; edge
        // targets index map.getStations().
        for (List<Edge> edges : graph.getAdjacency()) {
            edges.removeIf(e -> map.getStations().get(e.getTarget()).getPinyin().equals("2号航站楼"));
        }
        assertFalse(routeDrawn(() -> pick("2号航站楼", R.id.choose_endpoint)));
        assertEquals("两站之间没有可达的路线", ShadowToast.getTextOfLatestToast());
        assertTrue(route().isEmpty());
        // An unreachable end hides the details button and the strategy switch as well as clearing
        // the path.
        assertEquals(View.GONE, map.findViewById(R.id.pathinfo_details).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.choosePathLayout).getVisibility());
        // The end marker is polled with waitFor rather than asserted at once.
        waitFor(() -> map.findViewById(R.id.pathEndPoint).getVisibility() == View.INVISIBLE);

        // with the first entry of 中心广场 cut off, the route starts from its other entry
        int first = 0;
        // Finds the index of the first station called 中心广场 in the map's list; that same index
        // picks its adjacency list in routeGraph.
        while (!map.getStations().get(first).getPinyin().equals("中心广场")) {
            first++;
        }
        // Clearing that list leaves this entry with no outgoing edges, so the route can only leave
        // from another entry.
        graph.getAdjacency().get(first).clear();
        pick("中心广场", R.id.choose_startpoint);
        assertTrue(routeDrawn(() -> pick("朝阳湖", R.id.choose_endpoint)));
        // The full name is compared because the entries of one station share a display name but
        // differ in getName, as the paths above show.
        assertFalse(route().contains(map.getStations().get(first).getName()));
    }

    /** The details screen for the named stations (by unique name) of a city, as the map host gives them. */
    private PathInfoDetailsActivity details(int cityIndex, int minutes, String... names) throws Exception {
        // Looks the city up by its position in the app's loaded city list.
        return details(SubwayApplication.getCities().get(cityIndex), minutes, names);
    }

    private PathInfoDetailsActivity details(City city, int minutes, String... names) throws Exception {
        // Stations are read straight from the city's station file, not taken from a map screen.
        List<Station> all = ProtoBufStationSource.getInstance().loadStations(FileLocator.getCityFile(city));
        List<Station> path = new ArrayList<Station>();
        // Names are matched in the order given, so the path keeps that order. A name that matches
        // several stations adds all of them, and a name that matches none adds nothing.
        for (String name : names) {
            for (Station s : all) {
                if (s.getName().equals(name)) {
                    path.add(s);
                }
            }
        }
        // The result carries an empty node list, only the minutes that the summary shows as its
        // time.
        PathResult result = new PathResult(new ArrayList<Integer>(), minutes);
        // The proxy answers getCurrentCity with the city and getPathStations with the built path.
        // It answers every other method with the result.
        SubwayApplication.mapCallback = (MapHost) Proxy.newProxyInstance(MapHost.class.getClassLoader(),
                new Class<?>[] {MapHost.class}, (proxy, method, args) ->
                        method.getName().equals("getCurrentCity") ? city
                        : method.getName().equals("getPathStations") ? path : result);
        // Built without an intent; the screen reads its route through
        // SubwayApplication.mapCallback.
        return Robolectric.buildActivity(PathInfoDetailsActivity.class).setup().get();
    }

    /**
     * Describes each row of the details list. A plain TextView gives its text, a layout without a
     * ride line gives "-", and a ride block gives station, line and count joined by spaces, for
     * example "人民桥 1号线 乘坐2站".
     */
    private static List<String> blocks(PathInfoDetailsActivity details) {
        LinearLayout list = (LinearLayout) details.findViewById(R.id.detail_list);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(row instanceof TextView ? ((TextView) row).getText().toString()
                    : row.findViewById(R.id.detail_ride_line) == null ? "-"
                    : ((TextView) row.findViewById(R.id.detail_transfer_station)).getText() + " "
                    + ((TextView) row.findViewById(R.id.detail_ride_line)).getText() + " "
                    + ((TextView) row.findViewById(R.id.detail_station_count)).getText());
        }
        return rows;
    }

    @Test
    public void reverseFareLookupRideBlocksAndStationToggle() throws Exception {
        // Uses the city at index 1, with a path from 东海路 through both 人民桥 entries to 江湾北路.
        PathInfoDetailsActivity details = details(1, 15, "东海路", "人民桥2号线", "人民桥1号线", "梧桐路", "江湾北路");
        // fare.db holds 江湾北路 -> 东海路 only
        assertEquals("约15分钟 乘坐3站 换乘1次 票价5元", text(details, SUMMARY));
        // Collapsed, the list shows each ride block with a "-" row between them and leaves out the
        // stations passed through.
        assertEquals(Arrays.asList("东海路 2号线 乘坐1站", "-", "人民桥 1号线 乘坐2站"), blocks(details));
        TextView toggle = (TextView) details.findViewById(R.id.show_all_path);
        toggle.performClick();
        assertEquals("收起车站", toggle.getText().toString());
        // Expanded, 梧桐路, passed on the second ride, is added as a plain row after the blocks.
        assertEquals(Arrays.asList("东海路 2号线 乘坐1站", "-", "人民桥 1号线 乘坐2站", "梧桐路"), blocks(details));
        toggle.performClick();
        assertEquals("显示全部车站", toggle.getText().toString());
        // Collapsing again removes the added row.
        assertEquals(3, blocks(details).size());

        // A pair with no fare entry shows the no-fare text instead of a price.
        assertEquals("暂无票价", text(details(1, 4, "枫林站", "滨江路"), R.id.detail_ticket_fare));
    }

    @Test
    public void beijingAirportFareAndUnopenedStationLeftOut() throws Exception {
        // The single airport-line ride shows 15元, unlike the 2元 fares of the first city's routes
        // on the map.
        assertEquals("约16分钟 乘坐1站 换乘0次 票价15元", text(details(0, 16, "东坝桥机场线", "2号航站楼"), SUMMARY));
        PathInfoDetailsActivity details = details(0, 5, "北苑", "中心广场2号线", "文津路");
        // 北苑 leads the given list, yet the start text and the only block begin at 中心广场, and the
        // time and station count ignore it.
        assertEquals("中心广场 约5分钟 乘坐1站", text(details, R.id.detail_startText, R.id.detail_times, R.id.detail_way));
        assertEquals(Arrays.asList("中心广场 2号线 乘坐1站"), blocks(details));
    }

    @Test
    public void taibeiFareIsConvertedToOneDecimal() throws Exception {
        // Gives the taibei city its own folder with a copied station file, so it has stations to
        // look up.
        new File("/sdcard/subway/res/zh/taibei").mkdirs();
        java.nio.file.Files.copy(new File("/sdcard/subway/res/zh/shanghai/stations.pb").toPath(),
                new File("/sdcard/subway/res/zh/taibei/stations.pb").toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        File db = new File("/sdcard/subway/res/zh/taibei/fare.db");
        // Deleting any earlier file makes the create table statements below start from an empty
        // database.
        db.delete();
        SQLiteDatabase fares = SQLiteDatabase.openOrCreateDatabase(db, null);
        fares.execSQL("create table station(_id integer, _name text)");
        fares.execSQL("create table fare(_sindex integer, _tindex integer, _fare text)");
        String[] names = {"枫林站", "滨江路"};
        // Station ids come out as 1 for 枫林站 and 2 for 滨江路, so the one fare row runs from 枫林站 to
        // 滨江路 at 20.
        for (int i = 0; i < 2; i++) {
            ContentValues row = new ContentValues();
            row.put("_id", i + 1);
            row.put("_name", names[i]);
            fares.insert("station", null, row);
        }
        ContentValues fare = new ContentValues();
        fare.put("_sindex", 1);
        fare.put("_tindex", 2);
        fare.put("_fare", "20");
        fares.insert("fare", null, fare);
        fares.close();
        // A City built by hand with just a symbol and a name; the test relies on that symbol
        // leading to the taibei folder made above.
        City taibei = new City();
        taibei.setSymbol("taibei");
        taibei.setName("台北");
        // 20 / 4.6784 = 4.27, found in the reverse direction
        assertEquals("票价4.3元", text(details(taibei, 4, "滨江路", "枫林站"), R.id.detail_ticket_fare));
    }
}

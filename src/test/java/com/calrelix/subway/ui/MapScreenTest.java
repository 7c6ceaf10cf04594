/*
 * Tests SubwayActivity on the shipped Beijing data with StubServer running: city choice, zoom and
 * pan limits, taps, back steps, search, preferences and locating. MapRenderer works through static
 * members such as canvas, paint, getScale and viewCenter. The helpers therefore read that canvas
 * by reflection to learn which text and circles were drawn, and wait for a new bitmap in imageView
 * before asserting. Touches are MotionEvents sent to imageView, with screen points derived from
 * map points through mapCenter and the scale. DownloadTest reuses the static helpers.
 */
package com.calrelix.subway.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.location.*;
import android.os.*;
import android.preference.*;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.widget.*;

import com.calrelix.base.distribution.EulaOrNewVersion;
import com.calrelix.china.subway.R;
import com.calrelix.subway.MapRenderer;
import com.calrelix.subway.SubwayApplication;
import com.calrelix.subway.download.DataDownloadService;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.testing.AppTestBase;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MapScreenTest extends AppTestBase {

    private StubServer server;
    private ActivityController<SubwayActivity> controller;
    private SubwayActivity map;

    @Before
    public void setUp() throws Exception {
        server = startWithShippedData();
    }

    /** The server stand-in, the card and the shipped cities, as the map screen finds them. */
    static StubServer startWithShippedData() throws Exception {
        // Statics are reset and the data unpacked before loadCities, so SubwayApplication reads
        // the cities from the unpacked list.
        StubServer server = StubServer.start();
        resetStatics();
        unpackShippedData();
        SubwayApplication.loadCities();
        return server;
    }

    @After
    public void stopServer() {
        server.stop();
    }

    static void resetStatics() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Application app = RuntimeEnvironment.getApplication();
        EulaOrNewVersion.storeCurrentVersionCode(app);
        // Robolectric binds a service only to a binder it is given.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DataDownloadService.class),
                Robolectric.setupService(DataDownloadService.class).onBind(null));
    }

    /** Starts the map screen with the renderer's statics on this test's application. */
    static ActivityController<SubwayActivity> openMap(Intent intent) throws Exception {
        // The controller is built first so get() yields the instance before any lifecycle step.
        // The host statics and the renderer's private context and prefs are all set before setup()
        // runs create and resume, so the first draw already uses this test's application and
        // preferences.
        ActivityController<SubwayActivity> controller = Robolectric.buildActivity(SubwayActivity.class, intent);
        SubwayApplication.mapCallback = MapRenderer.mapHost = controller.get();
        field(MapRenderer.class, "context").set(null, RuntimeEnvironment.getApplication());
        field(MapRenderer.class, "prefs").set(null, SubwayApplication.getPreferences());
        return controller.setup();
    }

    static Field field(Class<?> type, String name) throws Exception {
        // getDeclaredField sees only fields declared on type itself, so callers name the declaring
        // class, for example DistributionLibraryActivity for mUpdateTask.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field;
    }

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 1000 rounds of idling the main looper then sleeping 10 ms, about ten seconds,
        // before assertTrue fails the test.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    private Bitmap shown() {
        BitmapDrawable drawable = (BitmapDrawable) ((ImageView) map.findViewById(R.id.imageView)).getDrawable();
        return drawable == null ? null : drawable.getBitmap();
    }

    /** Runs action and waits for the map drawn after it. */
    private void redraw(Runnable action) throws InterruptedException {
        // The new bitmap is detected by reference, so a redraw that reused the same Bitmap object
        // would make waitFor time out.
        Bitmap before = shown();
        action.run();
        waitFor(() -> shown() != null && shown() != before);
    }

    private void openBeijing(String... switchesOn) throws Exception {
        // Switches are committed before the map opens so it reads them on start; cityIndex 0 is
        // beijing.
        for (String key : switchesOn) {
            SubwayApplication.getPreferences().edit().putBoolean(key, true).commit();
        }
        SubwayApplication.getPreferences().edit().putInt("cityIndex", 0).commit();
        controller = openMap(null);
        map = controller.get();
        waitFor(() -> shown() != null);
    }

    private boolean drawn(String text) throws Exception {
        // Scans every text drawn on the renderer's static canvas for an exact match; text drawn on
        // any other canvas is not seen.
        Canvas canvas = (Canvas) field(MapRenderer.class, "canvas").get(null);
        for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
            if (shadowOf(canvas).getDrawnTextEvent(i).text.equals(text)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a circle (a station) is drawn on the screen, the middle of the buffered map. */
    private boolean stationOnScreen() throws Exception {
        Canvas canvas = (Canvas) field(MapRenderer.class, "canvas").get(null);
        // A circle counts when its centre lies within 160 across and 235 down of the canvas
        // centre, the screen half-sizes that tap also uses. On a 1000 wide canvas, for example, x
        // from 340 to 660 qualifies.
        for (int i = 0; i < shadowOf(canvas).getCirclePaintHistoryCount(); i++) {
            ShadowCanvas.CirclePaintHistoryEvent circle = shadowOf(canvas).getDrawnCircle(i);
            if (Math.abs(circle.centerX - canvas.getWidth() / 2f) < 160
                    && Math.abs(circle.centerY - canvas.getHeight() / 2f) < 235) {
                return true;
            }
        }
        return false;
    }

    private void touch(int action, float... xy) {
        // xy holds x,y pairs, one per pointer, with ids 0, 1 in order; every event shares down
        // time 0 and event time 10.
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[xy.length / 2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[xy.length / 2];
        for (int i = 0; i < props.length; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        map.findViewById(R.id.imageView).dispatchTouchEvent(
                MotionEvent.obtain(0, 10, action, props.length, props, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void pinch(float gap, float gap2) throws InterruptedException {
        // The second finger starts gap right of the first and moves to gap2, so the scale changes
        // by gap2 / gap before the limits apply. pinch(100, 200) doubles 1.5 to 3.0; pinch(10,
        // 100) asks for 30 and is held at 4.5; pinch(100, 10) asks for 0.45 and is held at 0.7.
        redraw(() -> {
            touch(MotionEvent.ACTION_DOWN, 100, 200);
            touch(MotionEvent.ACTION_POINTER_2_DOWN, 100, 200, 100 + gap, 200);
            touch(MotionEvent.ACTION_MOVE, 100, 200, 100 + gap2, 200);
            touch(MotionEvent.ACTION_UP, 100, 200);
        });
    }

    private void drag(float x, float y, float x2, float y2) throws InterruptedException {
        redraw(() -> {
            touch(MotionEvent.ACTION_DOWN, x, y);
            touch(MotionEvent.ACTION_MOVE, x2, y2);
            touch(MotionEvent.ACTION_UP, x2, y2);
        });
    }

    /** A tap on the screen point of map point (x, y). */
    private void tap(float x, float y) {
        // Screen centre (160, 235) plus the offset from mapCenter times the scale. At scale 1.5
        // with mapCenter.x 700, map x 760 lands at 160 + 60 × 1.5 = 250.
        float sx = 160 + (x - map.mapCenter.x) * MapRenderer.getScale();
        float sy = 235 + (y - map.mapCenter.y) * MapRenderer.getScale();
        touch(MotionEvent.ACTION_DOWN, sx, sy);
        touch(MotionEvent.ACTION_UP, sx, sy);
    }

    private void search(String label) throws InterruptedException {
        // Menu item 5 opens the search field; the search editor action selects the station, and
        // the wait covers the redraw it causes.
        shadowOf(map).clickMenuItem(5);
        map.searchTextView.setText(label);
        redraw(() -> map.searchTextView.onEditorAction(EditorInfo.IME_ACTION_SEARCH));
    }

    private int visibility(int id) {
        return map.findViewById(id).getVisibility();
    }

    @Test
    public void diagonalSegmentJointsTakeTheLineColour() throws Exception {
        List<Integer> dots = new ArrayList<Integer>();
        // The static canvas is swapped for one that records each circle's paint colour, and the
        // paint is preset to blue, so red can only come from drawSegment itself.
        field(MapRenderer.class, "canvas").set(null, new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawCircle(float cx, float cy, float radius, Paint paint) {
                dots.add(paint.getColor());
            }
        });
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        field(MapRenderer.class, "paint").set(null, paint);
        // A segment from (1, 1) to (5, 7) must draw two joint circles in the segment colour, red,
        // not the paint's earlier blue.
        MapRenderer.drawSegment(1, 1, 5, 7, Color.RED);
        assertEquals(Arrays.asList(Color.RED, Color.RED), dots);
    }

    @Test
    public void chosenCityIsDrawnAndKept() throws Exception {
        map = openMap(null).get();
        Intent choose = StartFlowTest.nextStarted(map);
        // Tapping the chooser's first tile, beijing, finishes it; feeding its result back to the
        // map draws beijing.
        ChooseCityActivity chooser = Robolectric.buildActivity(ChooseCityActivity.class, choose).setup().get();
        ((GridView) chooser.findViewById(R.id.cityListView)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(chooser.isFinishing());
        shadowOf(map).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitFor(() -> shown() != null);
        assertEquals("北京", ((TextView) map.findViewById(R.id.city_title)).getText().toString());
        assertTrue(drawn("北京地铁图") && drawn("朝阳湖"));
        assertTrue(stationOnScreen());

        // A second map opens on the saved city without starting the chooser.
        SubwayActivity next = openMap(null).get();
        assertNull(shadowOf(next).getNextStartedActivity());
        assertEquals("北京", next.getCurrentCity().getName());
        // a saved city that is not installed, or no longer listed, sends the user to the chooser
        for (int saved : new int[] {2, 7}) {
            // 2 is guangzhou, listed with version 0; 7 lies beyond the three listed cities.
            SubwayApplication.getPreferences().edit().putInt("cityIndex", saved).commit();
            assertEquals(choose.getComponent(), shadowOf(openMap(null).get()).getNextStartedActivity().getComponent());
        }
    }

    @Test
    public void zoomButtonPinchAndPanRedrawWithinLimits() throws Exception {
        openBeijing("zoom_in_out");
        assertEquals(View.VISIBLE, visibility(R.id.ZoomControls_map));
        redraw(() -> map.findViewById(R.id.zoom_in).performClick());
        assertEquals(1.5f, MapRenderer.getScale(), 0.001f);
        pinch(100, 200);
        assertEquals(3.0f, MapRenderer.getScale(), 0.001f);
        pinch(10, 100);
        assertEquals(4.5f, MapRenderer.getScale(), 0.001f);
        // At 4.5, the upper limit, zoom_in is disabled; at 0.7, the lower, zoom_out is.
        assertFalse(map.findViewById(R.id.zoom_in).isEnabled());
        pinch(100, 10);
        assertEquals(0.7f, MapRenderer.getScale(), 0.001f);
        assertFalse(map.findViewById(R.id.zoom_out).isEnabled());
        drag(20, 20, 60, 100);
        assertEquals(map.mapCenter.x, MapRenderer.viewCenter.x, 0.001f);
        drag(300, 400, 10, 10);
        // half the screen in map units inside the stations' extent plus 100 (200 at the top)
        assertEquals(1300 + 100 - 160 / 0.7f, map.mapCenter.x, 0.01f);
        assertEquals(1090 + 100 - 235 / 0.7f, map.mapCenter.y, 0.01f);
    }

    @Test
    public void tapSelectsWithin30UnitsSkippingUnopenedAndBackUndoesOneStepEach() throws Exception {
        openBeijing();
        search("中心广场(zhongxinguangchang)");
        tap(760, 710); // 北苑, not open
        assertNull(map.selectedStation);
        // (789, 901) selects the searched station; (760, 961) hits nothing, which clears the
        // selection and hides the toolbar.
        tap(789, 901);
        assertEquals("中心广场", map.selectedStation.getPinyin());
        tap(760, 961);
        assertNull(map.selectedStation);
        assertEquals(View.GONE, visibility(R.id.station_toolbar));

        // Builds a chain of states: a selection, a start point, a new selection, then open search.
        // Each back press undoes one of them, newest first.
        tap(760, 930);
        map.findViewById(R.id.choose_startpoint).performClick();
        tap(760, 930);
        shadowOf(map).clickMenuItem(5);
        map.onBackPressed();
        assertEquals(View.GONE, map.searchTextView.getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.station_toolbar));
        map.onBackPressed();
        assertNull(map.selectedStation);
        assertEquals(View.VISIBLE, visibility(R.id.pathStartPoint));
        map.onBackPressed();
        assertEquals(View.INVISIBLE, visibility(R.id.pathStartPoint));
        // The latest dialog is kept so the last back press can be shown to open a different one,
        // the exit confirmation.
        AlertDialog progress = ShadowAlertDialog.getLatestAlertDialog();
        map.onBackPressed();
        assertNotSame(progress, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("确定退出地铁吗？", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
    }

    @Test
    public void searchFiltersSelectsAndCentres() throws Exception {
        openBeijing();
        shadowOf(map).clickMenuItem(5);
        ((Filterable) map.searchTextView.getAdapter()).getFilter().filter("xish");
        waitFor(() -> map.searchTextView.getAdapter().getCount() == 1);
        map.searchTextView.setText((String) map.searchTextView.getAdapter().getItem(0));
        redraw(() -> map.searchTextView.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER)));
        assertEquals("西山口", map.selectedStation.getPinyin());
        assertEquals(500, MapRenderer.viewCenter.x, 0);
        assertEquals(View.GONE, map.searchTextView.getVisibility());
        assertEquals(View.VISIBLE, visibility(R.id.current_station));
        assertEquals("西山口", ((TextView) map.findViewById(R.id.display_station_info_title)).getText().toString());
    }

    @Test
    public void preferencesTakeEffectOnTheMap() throws Exception {
        openBeijing();
        assertTrue(drawn("朝阳湖") && drawn("北京地铁图"));
        shadowOf(map).clickMenuItem(3);
        PreferenceActivity prefs = (PreferenceActivity) Robolectric.buildActivity(SubwayPreferences.class,
                shadowOf(map).getNextStartedActivity()).setup().get();
        ListPreference names = (ListPreference) prefs.findPreference("stationName_switch");
        names.setValue("2");
        assertEquals("当前：拼音", names.getSummary());
        // Each switch is flipped from its current value; the later asserts show the resulting
        // states: title bar and zoom controls visible, location listeners registered, no vibration
        // on choosing a start point.
        for (String key : new String[] {"show_titleBar", "zoom_in_out", "current_location_switch", "vibrate_switch"}) {
            CheckBoxPreference box = (CheckBoxPreference) prefs.findPreference(key);
            box.setChecked(!box.isChecked());
        }
        // pause then resume makes the screen read the preferences again and redraw, so the
        // lower-case label replaces the Chinese label and the title.
        redraw(() -> controller.pause().resume());
        assertTrue(drawn("chaoyanghu"));
        assertFalse(drawn("朝阳湖") || drawn("北京地铁图"));
        assertEquals(View.VISIBLE, visibility(R.id.viewTitle));
        assertEquals(View.VISIBLE, visibility(R.id.ZoomControls_map));
        LocationManager lm = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        assertFalse(shadowOf(lm).getLocationUpdateListeners().isEmpty());
        map.findViewById(R.id.choose_startpoint).performClick();
        assertFalse(shadowOf((Vibrator) map.getSystemService(Context.VIBRATOR_SERVICE)).isVibrating());
    }

    /** Locates at metresNorth of 槐树街 (E6 39919000, 116415000, less Beijing's offset 1300, 6100). */
    private Point locate(double metresNorth) throws Exception {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        // 111195 metres per degree of latitude (2π × 6371 km / 360) turns metresNorth into degrees
        // before the fixed offsets are taken off.
        location.setLatitude(39.919000 - 0.0013 + metresNorth / 111195.0);
        location.setLongitude(116.415000 - 0.0061);
        location.setAccuracy(30);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        LocationManager lm = (LocationManager) map.getSystemService(Context.LOCATION_SERVICE);
        // The fix is sent on every provider only once the screen listens; the wait for no
        // listeners shows the screen handled it and unregistered.
        waitFor(() -> !shadowOf(lm).getLocationUpdateListeners().isEmpty());
        lm.getAllProviders().forEach(provider -> shadowOf(lm).simulateLocation(provider, location));
        waitFor(() -> shadowOf(lm).getLocationUpdateListeners().isEmpty());
        return (Point) field(SubwayActivity.class, "locationPoint").get(map);
    }

    @Test
    public void locateMarksNearestStationOffsetByDistanceBand() throws Exception {
        openBeijing("current_location_switch");
        // 150 m north marks (900, 825) and 1000 m marks (900, 790). At 60 km nothing is marked and
        // the out-of-range toast shows.
        assertEquals(new Point(900, 825), locate(150));
        assertEquals(View.VISIBLE, visibility(R.id.location_indicator));
        map.findViewById(R.id.location_indicator).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast().matches("离您最近的车站是槐树街，距离约1(49|50)米（定位精度30米）"));

        // startLocating runs again because each fix removes the listeners; hiding the indicator
        // first lets the 60 km case show it stays hidden.
        map.startLocating();
        assertEquals(new Point(900, 790), locate(1000));
        map.findViewById(R.id.location_indicator).setVisibility(View.GONE);
        map.startLocating();
        locate(60000);
        assertEquals(View.GONE, visibility(R.id.location_indicator));
        assertEquals("您的位置不在当前地图范围内", ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Checks FilterableAdapter's filter, which matches plain query letters against labels that carry
 * tone marks, ignoring case ("lu" reaches lǜyuan), and shows every item for an empty query.
 */
package com.calrelix.subway;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.calrelix.testing.AppTestBase;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CityFilterTest extends AppTestBase {

    private final FilterableAdapter<String> adapter = new FilterableAdapter<String>(
            RuntimeEnvironment.getApplication(), android.R.layout.simple_dropdown_item_1line,
            new ArrayList<String>(Arrays.asList("xīdān(西单)", "xizhimen(西直门)", "dōngdān(东单)", "lǜyuan(绿园)")));

    /**
     * Filtering works off the main thread and publishes on the main looper, so the loop sleeps and
     * idles until the listener fires. The shown items come back joined with ';'; for example, "xi"
     * yields the first two labels.
     */
    private String filter(String query) throws InterruptedException {
        boolean[] done = new boolean[1];
        adapter.getFilter().filter(query, count -> done[0] = true);
        while (!done[0]) {
            Thread.sleep(5);
            shadowOf(Looper.getMainLooper()).idle();
        }
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < adapter.getCount(); i++) {
            shown.append(adapter.getItem(i)).append(';');
        }
        return shown.toString();
    }

    @Test
    public void plainLettersMatchTonedOnesLetterByLetter() throws InterruptedException {
        assertEquals("xīdān(西单);xizhimen(西直门);", filter("xi"));
        assertEquals("xīdān(西单);", filter("XIDAN"));
        assertEquals("dōngdān(东单);", filter("dongdan"));
        assertEquals("lǜyuan(绿园);", filter("lu"));
        assertEquals("", filter("xidao"));
        // split drops the trailing empty string, so four labels give length 4.
        assertEquals(4, filter("").split(";").length);
    }
}

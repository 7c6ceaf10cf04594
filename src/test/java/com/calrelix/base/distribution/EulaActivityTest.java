/*
 * Reads one raw text resource in both line modes, through an activity built from
 * NewVersionActivity, which the assignment shows is an EulaActivity.
 */
package com.calrelix.base.distribution;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.calrelix.base.R;
import com.calrelix.testing.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class EulaActivityTest extends AppTestBase {

    @Test
    public void rawTextKeepsOrJoinsLinesAndLeavesABlankLineBetweenParagraphs() {
        EulaActivity activity = Robolectric.buildActivity(NewVersionActivity.class, new Intent())
                .setup().get();
        String first = "- 地铁线路图：选择城市，缩放和拖动地图，搜索车站。";
        String second = "- 路线查询：最短时间或最少换乘，显示票价。";
        // With true, each line keeps its newline and the blank line after the version stays an
        // empty line.
        assertEquals("1.0\n\n" + first + "\n" + second + "\n",
                activity.readTextFromRawResource(R.raw.recent_changes, true));
        // With false, each line break becomes a space, which gives the trailing spaces after 1.0
        // and after each entry. The blank line between paragraphs still gives two newlines.
        assertEquals("1.0 \n\n" + first + " " + second + " ",
                activity.readTextFromRawResource(R.raw.recent_changes, false));
    }
}

/*
 * Starts the About activity under Robolectric and checks that its title, text fields and logo show
 * the expected string, string-array and drawable resources. Strings come from the
 * com.calrelix.base R class, and view ids come from the com.calrelix.china.subway R class.
 */
package com.calrelix.base.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.calrelix.base.R;
import com.calrelix.testing.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest extends AppTestBase {

    /**
     * Reads a TextView's text by id; the cast fails if the id names another kind of view.
     */
    private String text(About about, int id) {
        return ((TextView) about.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheManifestMetaData() {
        // setupActivity takes the activity through create, start and resume, so the views are
        // filled in before they are read.
        About about = Robolectric.setupActivity(About.class);
        assertEquals(about.getString(R.string.about_activity_name_extended, about.getString(R.string.app_name)),
                about.getTitle().toString());
        // The name line is the app name, a space, then the version, which is 1.0 here.
        assertEquals(about.getString(R.string.app_name) + " 1.0", text(about, com.calrelix.china.subway.R.id.about_name_text));
        assertEquals(about.getString(R.string.about_comments), text(about, com.calrelix.china.subway.R.id.about_comments_text));
        assertEquals(about.getString(R.string.about_copyright), text(about, com.calrelix.china.subway.R.id.about_copyright_text));
        assertEquals(about.getString(R.string.about_website_url_label) + ": " + about.getString(R.string.about_website_url),
                text(about, com.calrelix.china.subway.R.id.about_website_text));
        assertEquals(about.getString(R.string.about_email_label) + ": " + about.getString(R.string.about_email),
                text(about, com.calrelix.china.subway.R.id.about_email_text));
        // Each author from the string array is on its own line, joined by newlines with no
        // trailing one.
        assertEquals(String.join("\n", about.getResources().getStringArray(R.array.about_authors)),
                text(about, com.calrelix.china.subway.R.id.about_authors_text));
        Drawable logo = ((ImageView) about.findViewById(com.calrelix.china.subway.R.id.about_logo_image)).getDrawable();
        // The shadow records which resource id the drawable was loaded from, and that id is
        // compared instead of the image.
        assertEquals(R.drawable.about_logo, shadowOf(logo).getCreatedFromResId());
    }
}

/*
 * Checks two things. MetaDataReader merges the package's manifest meta-data with elements of an
 * XML, renaming those elements through the given map. AboutUtils falls back to a default when a
 * boolean tag is missing.
 */
package com.calrelix.base.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.calrelix.china.subway.R;
import com.calrelix.testing.AppTestBase;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MetaDataReaderTest extends AppTestBase {

    @Test
    public void readsTheManifestMetaDataPlusTheMappedElementsOfTheNamedXml() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();

        // Maps the XML element comments to the bundle key COMMENTS. The value read is the string's
        // resource id, not its text.
        Bundle about = new MetaDataReader(context, pkg,
                Collections.singletonMap("comments", "COMMENTS")).getBundle();
        assertEquals(R.string.about_comments, about.getInt("COMMENTS"));
        assertEquals(R.array.help_images, about.getInt("com.calrelix.base.metadata.HELP"));

        // With the name no.such.metadata, which the package lacks, the mapped element is absent.
        // The manifest's own HELP entry is still read.
        Bundle other = new MetaDataReader(context, "no.such.metadata", pkg,
                Collections.singletonMap("comments", "COMMENTS")).getBundle();
        assertFalse(other.containsKey("COMMENTS"));
        assertEquals(R.array.help_images, other.getInt("com.calrelix.base.metadata.HELP"));

        // A boolean tag that the metadata lacks reads as the default true.
        assertTrue(AboutUtils.getBooleanExtraOrMetadata(new MetaDataReader(context, pkg, Collections.emptyMap()),
                context, pkg, new Intent(), "no.such.extra", "no.such.tag"));
    }
}

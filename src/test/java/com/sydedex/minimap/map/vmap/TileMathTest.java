package com.sydedex.minimap.map.vmap;

import static org.junit.Assert.assertEquals;

import com.amap.mapapi.map.bc;
import com.calrelix.testing.AppTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TileMathTest extends AppTestBase {

    @Test
    public void quadKeyRoundTrip() {
        // The first digit is the most significant; bit 0 of a digit is x, bit 1 is y.
        bc tile = TileMath.quadKeyToTile("12");
        assertEquals(2, tile.a);
        assertEquals(1, tile.b);
        // Zoom 2 has two digits. '1' gives x bit 1, and '2' gives y bit 0, so x = 0b10 = 2 and y =
        // 0b01 = 1.
        assertEquals("12", TileMath.tileToQuadKey(2, 1, 2));

        bc pixel = TileMath.latLonToTile(39.9, 116.4, 12);
        bc holding = TileMath.pixelToTile(pixel.a, pixel.b);
        String key = TileMath.tileToQuadKey(holding.a, holding.b, 12);
        // One digit per zoom level.
        assertEquals(12, key.length());
        bc back = TileMath.quadKeyToTile(key);
        assertEquals(holding.a, back.a);
        assertEquals(holding.b, back.b);
        // Beijing on the zoom-12 map: tile 3372, 1552.
        assertEquals(3372, holding.a);
        assertEquals(1552, holding.b);
    }
}

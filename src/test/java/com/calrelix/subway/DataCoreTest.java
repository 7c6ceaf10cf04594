/*
 * Loads the shipped data: the city list through XmlCitySource and one city's stations through
 * ProtoBufStationSource, both located with FileLocator. The tests check list order and field
 * values. A last test encodes a StationList by hand with CodedOutputStream to see the parser
 * refuse a station that lacks required fields.
 */
package com.calrelix.subway;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.calrelix.subway.city.City;
import com.calrelix.subway.city.XmlCitySource;
import com.calrelix.subway.station.ProtoBufStationSource;
import com.calrelix.subway.station.Station;
import com.calrelix.subway.station.StationList;
import com.calrelix.subway.util.FileLocator;
import com.calrelix.testing.AppTestBase;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.InvalidProtocolBufferException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataCoreTest extends AppTestBase {

    @Before
    public void unpack() throws IOException {
        // Runs before each test so the files FileLocator points at are in place.
        unpackShippedData();
    }

    @Test
    public void citiesKeepListOrderAndInstalledOnesCarryTheirDetails() {
        // Order follows the list: index 0, 1 and 2 are beijing, shanghai and guangzhou. Installed
        // cities carry a positive version and details such as three line colours, while guangzhou
        // stays at version 0.
        List<City> cities = XmlCitySource.getInstance().loadCities(FileLocator.getCitiesSource());
        assertEquals("beijing", cities.get(0).getSymbol());
        assertEquals("shanghai", cities.get(1).getSymbol());
        assertEquals("guangzhou", cities.get(2).getSymbol());
        assertTrue(cities.get(0).getVersion() > 0);
        assertEquals(3, cities.get(0).getLineColors().size());
        assertTrue(cities.get(1).getVersion() > 0);
        assertEquals(0, cities.get(2).getVersion());
    }

    @Test
    public void stationsLoadWithLinksExitsTimetableAndSplitNames() throws Exception {
        City beijing = XmlCitySource.getInstance().loadCities(FileLocator.getCitiesSource()).get(0);
        // The first station's name is split over getPinyin and getAddress as asserted, and its
        // first line code gives both a name and an index.
        List<Station> stations = ProtoBufStationSource.getInstance()
                .loadStations(FileLocator.getCityFile(beijing));
        assertEquals(13, stations.size());
        Station first = stations.get(0);
        assertEquals("西山口", first.getPinyin());
        assertEquals("xishankou", first.getAddress());
        assertEquals("银杏路", first.getLineCodes().get(0).getName());
        assertEquals(3, first.getLineCodes().get(0).getIndex());
        assertFalse(first.getRoutes().isEmpty());
        assertFalse(first.getPlatforms().isEmpty());
    }

    @Test
    public void stationWithRequiredFieldMissingIsRejected() throws IOException {
        // A station that has only its name (field 1).
        ByteArrayOutputStream station = new ByteArrayOutputStream();
        CodedOutputStream out = CodedOutputStream.newInstance(station);
        out.writeString(1, "西山口");
        out.flush();
        ByteArrayOutputStream list = new ByteArrayOutputStream();
        out = CodedOutputStream.newInstance(list);
        // The station's bytes become length-delimited field 1 of the list, the wire form of an
        // embedded message. flush comes before toByteArray because CodedOutputStream buffers.
        out.writeBytes(1, ByteString.copyFrom(station.toByteArray()));
        out.flush();
        try {
            // parseFrom throws InvalidProtocolBufferException when a parsed message lacks a
            // required field, so reaching fail means no such check ran.
            StationList.parseFrom(new ByteArrayInputStream(list.toByteArray()));
            fail("an incomplete station must be rejected");
        } catch (InvalidProtocolBufferException expected) {
            assertNotNull(expected.getMessage());
        }
    }
}

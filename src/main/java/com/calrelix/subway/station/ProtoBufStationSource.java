/*
 * Loads the station list from a protobuf file on disk, then splits each station's stored pinyin
 * value into pinyin and address. One shared instance serves all callers, and each call replaces
 * the list held in a static field.
 */
package com.calrelix.subway.station;

import com.calrelix.subway.util.Logger;
import java.io.File;
import java.io.FileInputStream;
import java.util.List;

public class ProtoBufStationSource implements StationSource {
    private static ProtoBufStationSource INSTANCE = new ProtoBufStationSource();

    /**
     * Shared across calls. When parsing fails, the method returns whatever this field held before,
     * which is null if no earlier load succeeded.
     */
    private static List<Station> stations;

    private ProtoBufStationSource() {

    }

    public final static StationSource getInstance() {
        return INSTANCE;
    }

    // The pinyin field is stored as "pinyin|address"; split it into both fields.
    private void splitNameFields(List<Station> stations) {
        // Example: "abc|def" becomes pinyin "abc" and address "def". A value without '|' throws at
        // index 1, and loadStations' catch logs the error.
        for (Station station : stations) {
            String pinyinAndAddress = station.getPinyin();
            station.setPinyin(pinyinAndAddress.split("\\|")[0]);
            station.setAddress(pinyinAndAddress.split("\\|")[1]);
        }
    }

    @Override
    public List<Station> loadStations(final File stationDb) {

        long t1 = System.currentTimeMillis();

        try {
            FileInputStream in = new FileInputStream(stationDb);
            // Throws InvalidProtocolBufferException if any station or nested record lacks a
            // required field.
            stations = StationList.parseFrom(in).getStationsList();
            in.close();
            splitNameFields(stations);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error("ProtoBufsStationSource", e.toString());
        }

        long t2 = System.currentTimeMillis();

        Logger.info("ProtoBufsStationSource", "Load stations time = " + (t2 - t1) + "ms");

        return stations;
    }

}

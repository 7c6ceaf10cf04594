/*
 * Wraps the full list of stations decoded from one protobuf stream and serves as the entry point
 * for loading. parseFrom builds it through StationListBuilder and rejects the result if any nested
 * record is incomplete. The list is unmodifiable once built, or is the shared empty list when the
 * stream holds no stations.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

public final class StationList extends GeneratedMessageLite {
    private static final StationList DEFAULT_INSTANCE = new StationList(true);
    List<Station> stations_ = Collections.emptyList();
    private int memoizedSize = -1;

    static {
        ProtoInit.init();
        DEFAULT_INSTANCE.initFields();
    }

    StationList() {
        initFields();
    }

    private StationList(boolean isDefault) {
    }

    public static StationList getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public StationList getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static StationListBuilder newBuilder() {
        return StationListBuilder.create();
    }

    public StationListBuilder newBuilderForType() {
        return newBuilder();
    }

    public StationListBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    private void initFields() {
    }

    /**
     * Returns the list itself; callers cannot add or remove stations but can still change the
     * Station objects in it.
     */
    public List<Station> getStationsList() {
        return stations_;
    }

    /**
     * Walks every station, and through Station.isInitialized every nested record; an empty list
     * passes.
     */
    public final boolean isInitialized() {
        for (Station element : getStationsList()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        throw new UnsupportedOperationException();
    }

    public int getSerializedSize() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reads the stream through the library's InputStream overload, which feeds the builder's
     * CodedInputStream parser. buildParsed then validates the result before returning it.
     */
    public static StationList parseFrom(InputStream input) throws IOException {
        return newBuilder().mergeFrom(input).buildParsed();
    }

}

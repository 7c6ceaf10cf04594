/*
 * Collects stations into a StationList from setters, from another list or from a protobuf stream,
 * and finishes parsing with a completeness check. Each field-1 record in the stream is decoded by
 * a fresh StationBuilder and appended in stream order. buildParsed then validates the whole tree
 * and calls build(), which wraps the list as unmodifiable and hands the object away.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import java.io.IOException;
import java.util.ArrayList;

public final class StationListBuilder extends GeneratedMessageLite.Builder<StationList, StationListBuilder> {
    /**
     * The list being filled; null after build().
     */
    private StationList result;

    private StationListBuilder() {
    }

    static StationListBuilder create() {
        StationListBuilder builder = new StationListBuilder();
        builder.result = new StationList();
        return builder;
    }

    protected StationList internalGetResult() {
        return result;
    }

    public StationListBuilder clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Allocates an ArrayList before the first add, since the initial empty list cannot be
     * modified; null values throw.
     */
    public StationListBuilder addStations(Station value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        if (result.stations_.isEmpty()) {
            result.stations_ = new ArrayList<Station>();
        }
        result.stations_.add(value);
        return this;
    }

    public StationListBuilder clone() {
        return create().mergeFrom(result);
    }

    public StationList getDefaultInstanceForType() {
        return StationList.getDefaultInstance();
    }

    /**
     * Appends other's stations after any already held; the elements are shared, not copied.
     */
    public StationListBuilder mergeFrom(StationList other) {
        if (other == StationList.getDefaultInstance()) {
            return this;
        }
        if (!other.stations_.isEmpty()) {
            if (result.stations_.isEmpty()) {
                result.stations_ = new ArrayList<Station>();
            }
            result.stations_.addAll(other.stations_);
        }
        return this;
    }

    /**
     * The empty-list singleton stays as it is, and any allocated list is wrapped as unmodifiable.
     * The builder is single-use: a second call throws IllegalStateException.
     */
    public StationList build() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        if (result.stations_ != java.util.Collections.EMPTY_LIST) {
            result.stations_ = java.util.Collections.unmodifiableList(result.stations_);
        }
        StationList returnMe = result;
        result = null;
        return returnMe;
    }

    public StationList buildPartial() {
        throw new UnsupportedOperationException();
    }

    public StationListBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // Only tag 10 (field 1, length-delimited) is read, one nested station per occurrence;
            // 0 means end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    StationBuilder subBuilder = Station.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addStations(subBuilder.build());
                    break;
                }
            }
        }
    }

    public boolean isInitialized() {
        return result.isInitialized();
    }

    /**
     * Validates before building, so an incomplete tree throws InvalidProtocolBufferException and
     * build() never runs. On success it delegates to build().
     */
    final StationList buildParsed() throws InvalidProtocolBufferException {
        if (!isInitialized()) {
            throw newUninitializedMessageException(result).asInvalidProtocolBufferException();
        }
        return build();
    }
}

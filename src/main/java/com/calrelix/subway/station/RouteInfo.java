/*
 * Holds one route record with three required strings (name, code and label). RouteInfoBuilder
 * fills each record, and it is attached to a Station through its routes list. The has flags record
 * which fields were actually set, because unset strings keep their initial value.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

public final class RouteInfo extends GeneratedMessageLite {
    /**
     * Shared empty instance; RouteInfoBuilder.mergeFrom skips it by reference.
     */
    private static final RouteInfo DEFAULT_INSTANCE = new RouteInfo(true);
    boolean hasName;
    String name_ = "";
    boolean hasCode;
    String code_ = "";
    boolean hasLabel;
    String label_ = "";
    private int memoizedSize = -1;

    static {
        ProtoInit.init();
        DEFAULT_INSTANCE.initFields();
    }

    RouteInfo() {
        initFields();
    }

    private RouteInfo(boolean isDefault) {
    }

    public static RouteInfo getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public RouteInfo getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static RouteInfoBuilder newBuilder() {
        return RouteInfoBuilder.create();
    }

    public RouteInfoBuilder newBuilderForType() {
        return newBuilder();
    }

    public RouteInfoBuilder toBuilder() {
        return newBuilder().mergeFrom(this);
    }

    private void initFields() {
    }

    public boolean hasName() {
        return hasName;
    }

    public String getName() {
        return name_;
    }

    public boolean hasCode() {
        return hasCode;
    }

    public String getCode() {
        return code_;
    }

    public boolean hasLabel() {
        return hasLabel;
    }

    public String getLabel() {
        return label_;
    }

    /**
     * Complete only when all three fields were set. Station.isInitialized checks every route, so
     * one incomplete route makes StationList.parseFrom throw.
     */
    public final boolean isInitialized() {
        if (!hasName) {
            return false;
        }
        if (!hasCode) {
            return false;
        }
        if (!hasLabel) {
            return false;
        }
        return true;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
        throw new UnsupportedOperationException();
    }

    public int getSerializedSize() {
        throw new UnsupportedOperationException();
    }
}

/*
 * Holds one parsed line entry with a required name and integer index. LineCodeBuilder writes the
 * package-private fields together with their has flags, and Station's parser nests these entries
 * inside each station's line-code list. Readers use the has and get pairs, because an unset field
 * still returns its initial value.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

public final class LineCode extends GeneratedMessageLite {
    /**
     * Shared empty instance; LineCodeBuilder.mergeFrom compares against it by reference and skips
     * it.
     */
    private static final LineCode DEFAULT_INSTANCE = new LineCode(true);
    boolean hasName;
    String name_ = "";
    boolean hasIndex;
    int index_ = 0;
    private int memoizedSize = -1;

    static {
        ProtoInit.init();
        DEFAULT_INSTANCE.initFields();
    }

    LineCode() {
        initFields();
    }

    private LineCode(boolean isDefault) {
    }

    public static LineCode getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public LineCode getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static LineCodeBuilder newBuilder() {
        return LineCodeBuilder.create();
    }

    public LineCodeBuilder newBuilderForType() {
        return newBuilder();
    }

    public LineCodeBuilder toBuilder() {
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

    public boolean hasIndex() {
        return hasIndex;
    }

    public int getIndex() {
        return index_;
    }

    /**
     * Complete only when both name and index were set, even if they were set to their initial
     * values. Station.isInitialized checks every line code, so one incomplete entry makes the
     * whole station list parse fail.
     */
    public final boolean isInitialized() {
        if (!hasName) {
            return false;
        }
        if (!hasIndex) {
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

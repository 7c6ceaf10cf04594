/*
 * Holds one platform record made of four required strings (name, code, title and note).
 * PlatformBuilder decodes each record and attaches it to a Station through its platforms list. The
 * fields are package-private so the builder can set a value and its has flag directly.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

public final class Platform extends GeneratedMessageLite {
    /**
     * Shared empty instance; PlatformBuilder.mergeFrom skips it by reference.
     */
    private static final Platform DEFAULT_INSTANCE = new Platform(true);
    boolean hasName;
    /**
     * An unset string still reads as its initial value through its getter, so only the matching
     * has flag tells unset from set.
     */
    String name_ = "";
    boolean hasCode;
    String code_ = "";
    boolean hasTitle;
    String title_ = "";
    boolean hasNote;
    String note_ = "";
    private int memoizedSize = -1;

    static {
        ProtoInit.init();
        DEFAULT_INSTANCE.initFields();
    }

    Platform() {
        initFields();
    }

    private Platform(boolean isDefault) {
    }

    public static Platform getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Platform getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static PlatformBuilder newBuilder() {
        return PlatformBuilder.create();
    }

    public PlatformBuilder newBuilderForType() {
        return newBuilder();
    }

    public PlatformBuilder toBuilder() {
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

    public boolean hasTitle() {
        return hasTitle;
    }

    public String getTitle() {
        return title_;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public String getNote() {
        return note_;
    }

    /**
     * All four fields must have been set. Station.isInitialized calls this for every platform, so
     * one incomplete platform fails the whole station list parse.
     */
    public final boolean isInitialized() {
        if (!hasName) {
            return false;
        }
        if (!hasCode) {
            return false;
        }
        if (!hasTitle) {
            return false;
        }
        if (!hasNote) {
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

/*
 * Builds a Platform from setters, from another Platform, or from protobuf wire data, writing
 * directly into the one Platform held in result. Station parsing creates one of these builders per
 * nested platform record, reads the record into it and calls build(). That call hands out the
 * object and disables the builder. Required fields are not checked here; the check happens later,
 * when the enclosing station list is validated.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

public final class PlatformBuilder extends GeneratedMessageLite.Builder<Platform, PlatformBuilder> {
    /**
     * The object being filled; null after build().
     */
    private Platform result;

    private PlatformBuilder() {
    }

    static PlatformBuilder create() {
        PlatformBuilder builder = new PlatformBuilder();
        builder.result = new Platform();
        return builder;
    }

    protected Platform internalGetResult() {
        return result;
    }

    public PlatformBuilder clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Each string setter rejects null before touching the message. It then sets both the value and
     * its has flag, and a second call overwrites the first value.
     */
    public PlatformBuilder setName(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasName = true;
        result.name_ = value;
        return this;
    }

    public PlatformBuilder setCode(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasCode = true;
        result.code_ = value;
        return this;
    }

    public PlatformBuilder setTitle(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasTitle = true;
        result.title_ = value;
        return this;
    }

    public PlatformBuilder setNote(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasNote = true;
        result.note_ = value;
        return this;
    }

    /**
     * Produces a new builder holding the same field values by merging into a fresh one. Call it
     * before build(), because result is null afterward.
     */
    public PlatformBuilder clone() {
        return create().mergeFrom(result);
    }

    public Platform getDefaultInstanceForType() {
        return Platform.getDefaultInstance();
    }

    public boolean isInitialized() {
        return result.isInitialized();
    }

    /**
     * Copies just the fields other has set, so fields unset in other leave this builder's values
     * alone, while set fields overwrite them.
     */
    public PlatformBuilder mergeFrom(Platform other) {
        if (other == Platform.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasCode()) {
            setCode(other.getCode());
        }
        if (other.hasTitle()) {
            setTitle(other.getTitle());
        }
        if (other.hasNote()) {
            setNote(other.getNote());
        }
        return this;
    }

    /**
     * Gives out the object itself and nulls result, so the builder is single-use and a second
     * build() throws IllegalStateException.
     */
    public Platform build() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        Platform returnMe = result;
        result = null;
        return returnMe;
    }

    public Platform buildPartial() {
        throw new UnsupportedOperationException();
    }

    public PlatformBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // Tags 10, 18, 26 and 34 are fields 1 to 4, each with wire type 2 (field × 8 + 2, e.g.
            // 3×8+2 = 26). A field seen twice keeps its last value, since the setters overwrite.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Skips a field this type does not know; a false return ends this message.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    setName(input.readString());
                    break;
                }
                case 18: {
                    setCode(input.readString());
                    break;
                }
                case 26: {
                    setTitle(input.readString());
                    break;
                }
                case 34: {
                    setNote(input.readString());
                    break;
                }
            }
        }
    }
}

/*
 * Accumulates a LineCode from explicit setters or by decoding protobuf wire data, then hands out
 * the filled object once through build(). Every write goes straight into the single LineCode held
 * in result, so build() copies nothing. After build() that field is null and the builder cannot be
 * used again.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

public final class LineCodeBuilder extends GeneratedMessageLite.Builder<LineCode, LineCodeBuilder> {
    /**
     * The message under construction; null once build() has run.
     */
    private LineCode result;

    private LineCodeBuilder() {
    }

    static LineCodeBuilder create() {
        LineCodeBuilder builder = new LineCodeBuilder();
        builder.result = new LineCode();
        return builder;
    }

    protected LineCode internalGetResult() {
        return result;
    }

    public LineCodeBuilder clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Throws on null before anything changes, then sets the value and its has flag together so
     * isInitialized counts the field.
     */
    public LineCodeBuilder setName(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasName = true;
        result.name_ = value;
        return this;
    }

    public LineCodeBuilder setIndex(int value) {
        result.hasIndex = true;
        result.index_ = value;
        return this;
    }

    public LineCodeBuilder clone() {
        return create().mergeFrom(result);
    }

    public LineCode getDefaultInstanceForType() {
        return LineCode.getDefaultInstance();
    }

    public boolean isInitialized() {
        return result.isInitialized();
    }

    /**
     * Copies only the fields that other marks present, overwriting this builder's values. The
     * shared default instance is recognized by reference and adds nothing.
     */
    public LineCodeBuilder mergeFrom(LineCode other) {
        if (other == LineCode.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasIndex()) {
            setIndex(other.getIndex());
        }
        return this;
    }

    /**
     * Returns the object itself and clears result. A second build() throws IllegalStateException,
     * and any setter called afterward throws NullPointerException. No completeness check happens
     * here.
     */
    public LineCode build() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        LineCode returnMe = result;
        result = null;
        return returnMe;
    }

    public LineCode buildPartial() {
        throw new UnsupportedOperationException();
    }

    public LineCodeBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // readTag returns 0 at end of input, which ends the loop. Each tag is the field number
            // times 8 plus the wire type: 10 = 1×8+2 is field 1, length-delimited, and 16 = 2×8+0
            // is field 2, varint.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Skips a field this type does not know. A false return, as for an end-group
                    // tag, stops parsing this message.
                    if (!parseUnknownField(input, extensionRegistry, tag)) {
                        return this;
                    }
                    break;
                }
                case 10: {
                    setName(input.readString());
                    break;
                }
                case 16: {
                    setIndex(input.readInt32());
                    break;
                }
            }
        }
    }
}

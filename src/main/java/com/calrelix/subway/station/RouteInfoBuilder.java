/*
 * Builds a RouteInfo from setters, from another RouteInfo, or from protobuf wire data, writing
 * straight into the single RouteInfo held in result. Station parsing uses one of these builders
 * per nested route record, then calls build() to take the object, after which the builder is
 * spent. Required fields are not checked during building; the enclosing list's validation checks
 * them.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;

public final class RouteInfoBuilder extends GeneratedMessageLite.Builder<RouteInfo, RouteInfoBuilder> {
    /**
     * Null once build() has handed the object out.
     */
    private RouteInfo result;

    private RouteInfoBuilder() {
    }

    static RouteInfoBuilder create() {
        RouteInfoBuilder builder = new RouteInfoBuilder();
        builder.result = new RouteInfo();
        return builder;
    }

    protected RouteInfo internalGetResult() {
        return result;
    }

    public RouteInfoBuilder clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * A null value throws NullPointerException before the value or its flag changes. Otherwise
     * both are set, and a later call overwrites the value.
     */
    public RouteInfoBuilder setName(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasName = true;
        result.name_ = value;
        return this;
    }

    public RouteInfoBuilder setCode(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasCode = true;
        result.code_ = value;
        return this;
    }

    public RouteInfoBuilder setLabel(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasLabel = true;
        result.label_ = value;
        return this;
    }

    /**
     * Copies the current values into a fresh builder by merging. It must run before build(), while
     * result still refers to the message.
     */
    public RouteInfoBuilder clone() {
        return create().mergeFrom(result);
    }

    public RouteInfo getDefaultInstanceForType() {
        return RouteInfo.getDefaultInstance();
    }

    public boolean isInitialized() {
        return result.isInitialized();
    }

    /**
     * Copies only the fields other has set. Those fields overwrite this builder's values, and
     * unset fields in other change nothing.
     */
    public RouteInfoBuilder mergeFrom(RouteInfo other) {
        if (other == RouteInfo.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasCode()) {
            setCode(other.getCode());
        }
        if (other.hasLabel()) {
            setLabel(other.getLabel());
        }
        return this;
    }

    /**
     * Hands over the object itself and clears result, so a second call throws
     * IllegalStateException and later setters throw NullPointerException.
     */
    public RouteInfo build() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        RouteInfo returnMe = result;
        result = null;
        return returnMe;
    }

    public RouteInfo buildPartial() {
        throw new UnsupportedOperationException();
    }

    public RouteInfoBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // Tags 10, 18 and 26 are fields 1 to 3, each length-delimited (field × 8 + 2). A value
            // of 0 marks the end of input.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Skips an unknown field; a false return, as for an end-group tag, stops this
                    // message.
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
                    setLabel(input.readString());
                    break;
                }
            }
        }
    }
}

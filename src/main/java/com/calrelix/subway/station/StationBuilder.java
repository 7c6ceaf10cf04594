/*
 * Builds a Station either field by field or by decoding one station record from protobuf wire
 * data, including its nested line codes, routes and platforms. All writes go straight into the
 * Station held in result. Each repeated list starts as the shared empty list and is replaced by an
 * ArrayList on the first add. build() wraps those lists as unmodifiable and gives the object away.
 * StationListBuilder drives the decode path once per station record, and completeness is judged
 * later by the station list's validation.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.ArrayList;

public final class StationBuilder extends GeneratedMessageLite.Builder<Station, StationBuilder> {
    /**
     * The station under construction. It is null after build(), so any later call that touches it
     * throws NullPointerException.
     */
    private Station result;

    private StationBuilder() {
    }

    static StationBuilder create() {
        StationBuilder builder = new StationBuilder();
        builder.result = new Station();
        return builder;
    }

    protected Station internalGetResult() {
        return result;
    }

    public StationBuilder clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Each string setter throws on null before changing anything, then sets the value and its has
     * flag. Setting a field twice keeps the last value.
     */
    public StationBuilder setName(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasName = true;
        result.name_ = value;
        return this;
    }

    public StationBuilder setPinyin(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasPinyin = true;
        result.pinyin_ = value;
        return this;
    }

    /**
     * Integer setters accept any int, including 0 and negatives, and mark the field present so
     * isInitialized counts it.
     */
    public StationBuilder setSequence(int value) {
        result.hasSequence = true;
        result.sequence_ = value;
        return this;
    }

    public StationBuilder setLineId(int value) {
        result.hasLineId = true;
        result.lineId_ = value;
        return this;
    }

    public StationBuilder setType(int value) {
        result.hasType = true;
        result.type_ = value;
        return this;
    }

    public StationBuilder setWeight(int value) {
        result.hasWeight = true;
        result.weight_ = value;
        return this;
    }

    /**
     * Replaces the shared empty list with a fresh ArrayList before the first add, because adding
     * to Collections.emptyList() throws UnsupportedOperationException. An empty ArrayList that
     * passes the same test is replaced too, which loses nothing.
     */
    public StationBuilder addLineCodes(LineCode value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        if (result.lineCode_.isEmpty()) {
            result.lineCode_ = new ArrayList<LineCode>();
        }
        result.lineCode_.add(value);
        return this;
    }

    public StationBuilder setCode(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasCode = true;
        result.code_ = value;
        return this;
    }

    public StationBuilder setEnglishName(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasEnglishName = true;
        result.englishName_ = value;
        return this;
    }

    public StationBuilder setChineseName(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasChineseName = true;
        result.chineseName_ = value;
        return this;
    }

    public StationBuilder setLatitude(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasLatitude = true;
        result.latitude_ = value;
        return this;
    }

    public StationBuilder setLongitude(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasLongitude = true;
        result.longitude_ = value;
        return this;
    }

    public StationBuilder setOpened(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasOpened = true;
        result.opened_ = value;
        return this;
    }

    public StationBuilder setAddress(String value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        result.hasAddress = true;
        result.address_ = value;
        return this;
    }

    /**
     * Uses the same lazy allocation as addLineCodes; routes keep the order in which they were
     * added.
     */
    public StationBuilder addRoutes(RouteInfo value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        if (result.routes_.isEmpty()) {
            result.routes_ = new ArrayList<RouteInfo>();
        }
        result.routes_.add(value);
        return this;
    }

    /**
     * Platforms follow the same rule: null throws, and the first add allocates the list.
     */
    public StationBuilder addPlatforms(Platform value) {
        if ((value == null)) {
            throw new NullPointerException();
        }
        if (result.platforms_.isEmpty()) {
            result.platforms_ = new ArrayList<Platform>();
        }
        result.platforms_.add(value);
        return this;
    }

    /**
     * Copies by merging into a fresh builder. Nested messages are shared rather than copied, and
     * the description is not carried over. It must run before build(), since result is null
     * afterward.
     */
    public StationBuilder clone() {
        return create().mergeFrom(result);
    }

    public Station getDefaultInstanceForType() {
        return Station.getDefaultInstance();
    }

    public boolean isInitialized() {
        return result.isInitialized();
    }

    /**
     * Copies each scalar that other has set, overwriting this builder's value, and appends other's
     * list elements after any already present. Merging the same station twice therefore duplicates
     * its line codes, routes and platforms. Element objects are shared by reference.
     */
    public StationBuilder mergeFrom(Station other) {
        if (other == Station.getDefaultInstance()) {
            return this;
        }
        if (other.hasName()) {
            setName(other.getName());
        }
        if (other.hasPinyin()) {
            setPinyin(other.getPinyin());
        }
        if (other.hasSequence()) {
            setSequence(other.getSequence());
        }
        if (other.hasLineId()) {
            setLineId(other.getLineId());
        }
        if (other.hasType()) {
            setType(other.getType());
        }
        if (other.hasWeight()) {
            setWeight(other.getWeight());
        }
        if (!other.lineCode_.isEmpty()) {
            if (result.lineCode_.isEmpty()) {
                result.lineCode_ = new ArrayList<LineCode>();
            }
            result.lineCode_.addAll(other.lineCode_);
        }
        if (other.hasCode()) {
            setCode(other.getCode());
        }
        if (other.hasEnglishName()) {
            setEnglishName(other.getEnglishName());
        }
        if (other.hasChineseName()) {
            setChineseName(other.getChineseName());
        }
        if (other.hasLatitude()) {
            setLatitude(other.getLatitude());
        }
        if (other.hasLongitude()) {
            setLongitude(other.getLongitude());
        }
        if (other.hasOpened()) {
            setOpened(other.getOpened());
        }
        if (other.hasAddress()) {
            setAddress(other.getAddress());
        }
        // The description is not merged.
        other.hasDescription();
        if (!other.routes_.isEmpty()) {
            if (result.routes_.isEmpty()) {
                result.routes_ = new ArrayList<RouteInfo>();
            }
            result.routes_.addAll(other.routes_);
        }
        if (!other.platforms_.isEmpty()) {
            if (result.platforms_.isEmpty()) {
                result.platforms_ = new ArrayList<Platform>();
            }
            result.platforms_.addAll(other.platforms_);
        }
        return this;
    }

    /**
     * Wraps each list that was allocated in an unmodifiable view. A list never added to is still
     * the Collections.emptyList() singleton, EMPTY_LIST, so the identity test leaves it as it is.
     * The object is then handed out and result cleared, so the builder cannot be reused.
     */
    public Station build() {
        if (result == null) {
            throw new IllegalStateException("build() has already been called on this Builder.");
        }
        if (result.lineCode_ != java.util.Collections.EMPTY_LIST) {
            result.lineCode_ = java.util.Collections.unmodifiableList(result.lineCode_);
        }
        if (result.routes_ != java.util.Collections.EMPTY_LIST) {
            result.routes_ = java.util.Collections.unmodifiableList(result.routes_);
        }
        if (result.platforms_ != java.util.Collections.EMPTY_LIST) {
            result.platforms_ = java.util.Collections.unmodifiableList(result.platforms_);
        }
        Station returnMe = result;
        result = null;
        return returnMe;
    }

    public Station buildPartial() {
        throw new UnsupportedOperationException();
    }

    public StationBuilder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
        while (true) {
            // Tag = field number × 8 + wire type. For example, 48 = 6×8+0 is field 6 as a varint
            // (weight), 58 = 7×8+2 is field 7 length-delimited (a nested line code), and 138 =
            // 17×8+2 is the address. The switch matches by value, so the order of the cases does
            // not matter.
            int tag = input.readTag();
            switch (tag) {
                case 0: {
                    return this;
                }
                default: {
                    // Skips unknown fields; a false return, as at an end-group tag, ends this
                    // record.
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
                    setPinyin(input.readString());
                    break;
                }
                case 24: {
                    setSequence(input.readInt32());
                    break;
                }
                case 32: {
                    setLineId(input.readInt32());
                    break;
                }
                case 40: {
                    setType(input.readInt32());
                    break;
                }
                case 48: {
                    setWeight(input.readInt32());
                    break;
                }
                case 58: {
                    // Each nested record gets its own builder. readMessage reads only as far as
                    // the record's length prefix, then build() adds the object without checking
                    // its required fields.
                    LineCodeBuilder subBuilder = LineCode.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addLineCodes(subBuilder.build());
                    break;
                }
                case 66: {
                    setCode(input.readString());
                    break;
                }
                case 74: {
                    setEnglishName(input.readString());
                    break;
                }
                case 82: {
                    setChineseName(input.readString());
                    break;
                }
                case 98: {
                    // Platforms are field 12 (98 = 12×8+2), decoded the same way as line codes.
                    PlatformBuilder subBuilder = Platform.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addPlatforms(subBuilder.build());
                    break;
                }
                case 114: {
                    setLatitude(input.readString());
                    break;
                }
                case 122: {
                    setLongitude(input.readString());
                    break;
                }
                // Fields numbered 16 and up take a two-byte tag on the wire, but readTag returns
                // the decoded number, so 130 = 16×8+2 is the opened value.
                case 130: {
                    setOpened(input.readString());
                    break;
                }
                case 138: {
                    setAddress(input.readString());
                    break;
                }
                case 90: {
                    // Routes are field 11 (90 = 11×8+2). This case sits last, but the switch still
                    // matches it by value.
                    RouteInfoBuilder subBuilder = RouteInfo.newBuilder();
                    input.readMessage(subBuilder, extensionRegistry);
                    addRoutes(subBuilder.build());
                    break;
                }
            }
        }
    }
}

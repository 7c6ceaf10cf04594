/*
 * Holds one station: thirteen required scalar fields, three repeated nested lists (line codes,
 * routes and platforms), and a description that parsing does not fill. StationBuilder writes the
 * package-private fields. After build() the lists are unmodifiable, but setPinyin, setAddress and
 * setDescription still change the object. ProtoBufStationSource uses the first two of these
 * setters to split the stored pinyin value after loading. Equality and hashing depend on a static
 * switch shared by every station.
 */
package com.calrelix.subway.station;

import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.GeneratedMessageLite;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

public final class Station extends GeneratedMessageLite {

    /**
     * Chooses the identity key for all stations at once: pinyin when true, name when false, which
     * is the default. Changing it while stations sit in a HashSet or HashMap leaves them filed
     * under the old key's hash.
     */
    public static boolean usePinyinKey;

    /**
     * Shared empty instance; StationBuilder.mergeFrom skips it by reference.
     */
    private static final Station DEFAULT_INSTANCE = new Station(true);
    boolean hasName;
    String name_ = "";
    boolean hasPinyin;
    String pinyin_ = "";
    boolean hasSequence;
    int sequence_ = 0;
    boolean hasLineId;
    int lineId_ = 0;
    boolean hasType;
    int type_ = 0;
    boolean hasWeight;
    int weight_ = 0;
    /**
     * Starts as the shared immutable empty list. The builder swaps in an ArrayList before the
     * first add, and build() wraps that list as unmodifiable.
     */
    List<LineCode> lineCode_ = Collections.emptyList();
    boolean hasCode;
    String code_ = "";
    boolean hasEnglishName;
    String englishName_ = "";
    boolean hasChineseName;
    String chineseName_ = "";
    boolean hasLatitude;
    String latitude_ = "";
    boolean hasLongitude;
    String longitude_ = "";
    boolean hasOpened;
    String opened_ = "";
    boolean hasAddress;
    String address_ = "";
    /**
     * description_ starts null, unlike the other strings, so getDescription returns null until
     * setDescription runs. setDescription leaves hasDescription unchanged.
     */
    private boolean hasDescription;
    private String description_;
    List<RouteInfo> routes_ = Collections.emptyList();
    List<Platform> platforms_ = Collections.emptyList();
    private int memoizedSize = -1;

    static {
        ProtoInit.init();
        DEFAULT_INSTANCE.initFields();
    }

    Station() {
        initFields();
    }

    private Station(boolean isDefault) {
    }

    public static Station getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Station getDefaultInstanceForType() {
        return DEFAULT_INSTANCE;
    }

    public static StationBuilder newBuilder() {
        return StationBuilder.create();
    }

    public StationBuilder newBuilderForType() {
        return newBuilder();
    }

    public StationBuilder toBuilder() {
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

    public boolean hasPinyin() {
        return hasPinyin;
    }

    public String getPinyin() {
        return pinyin_;
    }

    public boolean hasSequence() {
        return hasSequence;
    }

    public int getSequence() {
        return sequence_;
    }

    public boolean hasLineId() {
        return hasLineId;
    }

    public int getLineId() {
        return lineId_;
    }

    public boolean hasType() {
        return hasType;
    }

    public int getType() {
        return type_;
    }

    public boolean hasWeight() {
        return hasWeight;
    }

    public int getWeight() {
        return weight_;
    }

    /**
     * Returns the list itself: either the unmodifiable list from build() or the shared empty list
     * if no line code was added.
     */
    public List<LineCode> getLineCodes() {
        return lineCode_;
    }

    public boolean hasCode() {
        return hasCode;
    }

    public String getCode() {
        return code_;
    }

    public boolean hasEnglishName() {
        return hasEnglishName;
    }

    public String getEnglishName() {
        return englishName_;
    }

    public boolean hasChineseName() {
        return hasChineseName;
    }

    public String getChineseName() {
        return chineseName_;
    }

    public boolean hasLatitude() {
        return hasLatitude;
    }

    public String getLatitude() {
        return latitude_;
    }

    public boolean hasLongitude() {
        return hasLongitude;
    }

    public String getLongitude() {
        return longitude_;
    }

    public boolean hasOpened() {
        return hasOpened;
    }

    public String getOpened() {
        return opened_;
    }

    public boolean hasAddress() {
        return hasAddress;
    }

    public String getAddress() {
        return address_;
    }

    public boolean hasDescription() {
        return hasDescription;
    }

    public String getDescription() {
        return description_;
    }

    public List<RouteInfo> getRoutes() {
        return routes_;
    }

    public List<Platform> getPlatforms() {
        return platforms_;
    }

    /**
     * Requires all thirteen flags from name to address (description is not checked). It then
     * requires every nested line code, route and platform to be complete; empty lists pass.
     */
    public final boolean isInitialized() {
        if (!hasName) {
            return false;
        }
        if (!hasPinyin) {
            return false;
        }
        if (!hasSequence) {
            return false;
        }
        if (!hasLineId) {
            return false;
        }
        if (!hasType) {
            return false;
        }
        if (!hasWeight) {
            return false;
        }
        if (!hasCode) {
            return false;
        }
        if (!hasEnglishName) {
            return false;
        }
        if (!hasChineseName) {
            return false;
        }
        if (!hasLatitude) {
            return false;
        }
        if (!hasLongitude) {
            return false;
        }
        if (!hasOpened) {
            return false;
        }
        if (!hasAddress) {
            return false;
        }
        for (LineCode element : getLineCodes()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        for (RouteInfo element : getRoutes()) {
            if (!element.isInitialized()) {
                return false;
            }
        }
        for (Platform element : getPlatforms()) {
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
     * Replaces the value without setting hasPinyin. With usePinyinKey on, this changes equals and
     * hashCode, so call it before the station goes into a hash collection.
     */
    public void setPinyin(String pinyin) {
        pinyin_ = pinyin;
    }

    public void setAddress(String address) {
        address_ = address;
    }

    public void setDescription(String description) {
        description_ = description;
    }

    /**
     * Compares only the active key field and ignores everything else. Two stations with the same
     * name, or the same pinyin when usePinyinKey is set, are equal; a non-Station or null gives
     * false.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj instanceof Station) {
            Station other = (Station) obj;
            if (Station.usePinyinKey) {
                return other.pinyin_.equals(this.pinyin_);
            } else {
                return other.name_.equals(this.name_);
            }
        } else {
            return false;
        }

    }

    /**
     * Reads usePinyinKey on every call, so the hash always follows the flag's current value.
     */
    @Override
    public int hashCode() {
        // Hashes the field that equals compares.
        return (Station.usePinyinKey ? pinyin_ : name_).hashCode();
    }

}

package com.calrelix.subway.station;

/**
 * Message type with a required name and a required index; isInitialized checks both.
 */
public final class LineCode extends com.b.b.e {
    private static final LineCode DEFAULT_INSTANCE = new LineCode(true);
    boolean hasName;
    String name_ = "";
    boolean hasIndex;
    int index_ = 0;
    /**
     * Held at -1 and never read in this class.
     */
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

    public static LineCodeBuilder newBuilder() {
        return LineCodeBuilder.create();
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

    public final boolean isInitialized() {
        if (!hasName) {
            return false;
        }
        if (!hasIndex) {
            return false;
        }
        return true;
    }
}

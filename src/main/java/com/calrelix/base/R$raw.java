package com.calrelix.base;

public final class R$raw {
    /**
     * The raw resource IDs use type byte 0x06. Only entries 0 and 1 are defined.
     */
    public static final int license_short=0x7f060000;
    public static final int recent_changes=0x7f060001;
}

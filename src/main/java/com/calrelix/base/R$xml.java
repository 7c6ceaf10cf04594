package com.calrelix.base;

/** XML resources
 */
public final class R$xml {

    /**
     * The XML resource IDs use type byte 0x05. Only entry 0 is defined.
     */
    public static final int about = 0x7f050000;
}

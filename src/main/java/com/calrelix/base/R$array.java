package com.calrelix.base;

/**
 * The array resource IDs in this class follow the form 0xPPTTEEEE. PP is the package byte (0x7f),
 * TT is the type byte (0x0e for every array here), and EEEE is the entry index. For example,
 * languages = 0x7f0e0004 is entry 4 of type 0x0e. Each value must be unique within the class, and
 * the type byte must match the other entries here.
 */
public final class R$array {
    public static final int about_authors = 0x7f0e0000;
    public static final int about_documenters = 0x7f0e0001;
    public static final int about_translators = 0x7f0e0002;
    public static final int about_artists = 0x7f0e0003;
    /**
     * The languages entry (0x7f0e0004) and the language_names entry (0x7f0e0005) are separate IDs.
     * Code that pairs them by index relies on the two arrays having the same length.
     */
    public static final int languages = 0x7f0e0004;
    public static final int language_names = 0x7f0e0005;
}

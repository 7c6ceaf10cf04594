package com.calrelix.base;

public final class R$color {
    /**
     * The color IDs use type byte 0x0a. Most entries run from 0x0000 to 0x0017. The last two jump
     * to 0x0040 and 0x0041, so the entry numbers are not contiguous. A new color must not reuse
     * any entry already listed here.
     */
    public static final int vpi__background_holo_dark=0x7f0a0000;
    public static final int vpi__background_holo_light=0x7f0a0001;
    public static final int vpi__bright_foreground_holo_dark=0x7f0a0002;
    public static final int vpi__bright_foreground_holo_light=0x7f0a0003;
    public static final int vpi__bright_foreground_disabled_holo_dark=0x7f0a0004;
    public static final int vpi__bright_foreground_disabled_holo_light=0x7f0a0005;
    public static final int vpi__bright_foreground_inverse_holo_dark=0x7f0a0006;
    public static final int vpi__bright_foreground_inverse_holo_light=0x7f0a0007;
    public static final int default_circle_indicator_fill_color=0x7f0a0008;
    public static final int default_circle_indicator_text_color=0x7f0a0009;
    public static final int default_circle_indicator_stroke_color=0x7f0a000a;
    public static final int default_title_indicator_footer_color=0x7f0a000b;
    public static final int default_title_indicator_selected_color=0x7f0a000c;
    public static final int default_title_indicator_text_color=0x7f0a000d;
    public static final int background=0x7f0a000e;
    public static final int indicator_bg=0x7f0a000f;
    public static final int white=0x7f0a0010;
    public static final int black=0x7f0a0011;
    
    /**
     * These four text colors continue the sequence at 0x0012. They sit between black (0x0011) and
     * menu_bg (0x0016).
     */
    public static final int footer_text_color=0x7f0a0012;
    public static final int commit_text_color=0x7f0a0013;
    public static final int title_text_color=0x7f0a0014;
    public static final int link_text_color=0x7f0a0015;

    public static final int menu_bg=0x7f0a0016;
    public static final int menu_item_text_color=0x7f0a0017;
    /**
     * vpi__dark_theme and vpi__light_theme sit at 0x0040 and 0x0041, well past the rest of the
     * color entries.
     */
    public static final int vpi__dark_theme=0x7f0a0040;
    public static final int vpi__light_theme=0x7f0a0041;
}

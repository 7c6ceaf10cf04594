package com.calrelix.base;

/** Integer definitions
     */
public final class R$integer {

/**
 * The integer resource IDs use type byte 0x0c and run contiguously from 0x0000 to 0x0018. Each
 * value is a resource ID, not the integer itself.
 */
public static final int default_circle_indicator_orientation=0x7f0c0000;
public static final int default_title_indicator_footer_indicator_style=0x7f0c0001;
public static final int tab_menu_body_text_size=0x7f0c0002;
public static final int public_time_weight=0x7f0c0003;
public static final int statebar_height=0x7f0c0004;
public static final int trend_line_width=0x7f0c0005;
/**
 * The trend_ and pm_ groups sit side by side. trend_ covers entries 0x0005 to 0x000c, and pm_
 * covers entries 0x000d to 0x0018.
 */
public static final int trend_ylables=0x7f0c0006;
public static final int trend_labels_textsize=0x7f0c0007;
public static final int trend_point_size=0x7f0c0008;
public static final int trend_margin_top=0x7f0c0009;
public static final int trend_margin_left=0x7f0c000a;
public static final int trend_margin_bottom=0x7f0c000b;
public static final int trend_margin_right=0x7f0c000c;
public static final int pm_line_width=0x7f0c000d;
public static final int pm_xlables=0x7f0c000e;
public static final int pm_labels_textsize=0x7f0c000f;
public static final int pm_point_size=0x7f0c0010;
public static final int pm_legend_textsize=0x7f0c0011;
public static final int pm_legend_line_width=0x7f0c0012;
public static final int pm_legend_y=0x7f0c0013;
public static final int pm_axes_width=0x7f0c0014;
public static final int pm_margin_top=0x7f0c0015;
public static final int pm_margin_left=0x7f0c0016;
public static final int pm_margin_bottom=0x7f0c0017;
public static final int pm_margin_right=0x7f0c0018;
}

package com.calrelix.base;

/**
 * The dimension IDs use type byte 0x0d. They are declared out of numeric order, and the first six
 * entries (0x0011 to 0x0016) come before entry 0x0000. Uniqueness is checked by value, not by
 * position in the file.
 */
public final class R$dimen {
	   public static final int drawable_width=0x7f0d0011;
	   public static final int drawable_height=0x7f0d0012;
	   public static final int drawable_margin=0x7f0d0013;
	   
	   public static final int progress_bar_width=0x7f0d0014;
	   public static final int progress_bar_height=0x7f0d0015;
	   public static final int progress_bar_margin=0x7f0d0016;
		
    /**
     * The indicator defaults occupy entries 0x0000 to 0x000b.
     */
    public static final int default_circle_indicator_radius=0x7f0d0000;
    public static final int default_circle_indicator_radius_select=0x7f0d0001;
    public static final int default_circle_indicator_stroke_width=0x7f0d0002;
    public static final int default_circle_indicator_text_size=0x7f0d0003;
    public static final int default_title_indicator_clip_padding=0x7f0d0004;
    public static final int default_title_indicator_footer_line_height=0x7f0d0005;
    public static final int default_title_indicator_footer_indicator_height=0x7f0d0006;
    public static final int default_title_indicator_footer_indicator_underline_padding=0x7f0d0007;
    public static final int default_title_indicator_footer_padding=0x7f0d0008;
    public static final int default_title_indicator_text_size=0x7f0d0009;
    public static final int default_title_indicator_title_padding=0x7f0d000a;
    public static final int default_title_indicator_top_padding=0x7f0d000b;
    
    public static final int separator_item_view_height=0x7f0d000c;
    public static final int separator_item_view_padding_left=0x7f0d000d;
    public static final int item_view_height=0x7f0d000e;
    public static final int item_view_half_height=0x7f0d000f;
    public static final int item_view_padding_left=0x7f0d0010;
    
    /**
     * The text sizes are listed out of order. commit_text_size is 0x0018, copy_right_text_size is
     * 0x0017, and the sequence runs up to current_temp_range_text_size at 0x001d.
     */
    public static final int current_temp_text_size=0x7f0d001b;
    public static final int current_condition_text_size=0x7f0d001c;
    public static final int current_temp_range_text_size=0x7f0d001d;
    public static final int commit_text_size=0x7f0d0018;
    public static final int copy_right_text_size=0x7f0d0017;
    public static final int title_text_size=0x7f0d0019;
    public static final int location_text_size=0x7f0d001a;
}

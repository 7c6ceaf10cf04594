/*
 * Declares named int constants, with no methods or state, for callers to use by name. Each field
 * is a compile-time constant, so Java inlines the number into every class that reads it, and a
 * change here only reaches classes recompiled against it. The values form one run from 2131558400
 * to 2131558437, one per field in declaration order with no gaps, so no two fields share a value.
 */
package com.ui.resources;

public final class Dimens {
	/**
	 * This is the start of the run, and each later field adds one. For example,
	 * dialog_title_height at the end of the class is 2131558400 + 37 = 2131558437.
	 */
	public static final int default_circle_indicator_radius = 2131558400;
	public static final int default_circle_indicator_radius_select = 2131558401;
	public static final int default_circle_indicator_stroke_width = 2131558402;
	public static final int default_circle_indicator_text_size = 2131558403;
	public static final int default_title_indicator_clip_padding = 2131558404;
	public static final int default_title_indicator_footer_line_height = 2131558405;
	public static final int default_title_indicator_footer_indicator_height = 2131558406;
	public static final int default_title_indicator_footer_indicator_underline_padding = 2131558407;
	public static final int default_title_indicator_footer_padding = 2131558408;
	public static final int default_title_indicator_text_size = 2131558409;
	public static final int default_title_indicator_title_padding = 2131558410;
	public static final int default_title_indicator_top_padding = 2131558411;
	
	/**
	 * The blank lines between groups do not restart the numbering: separator_item_view_height is
	 * 2131558412, directly after default_title_indicator_top_padding at 2131558411.
	 */
	public static final int separator_item_view_height = 2131558412;
	public static final int separator_item_view_padding_left = 2131558413;
	public static final int item_view_height = 2131558414;
	public static final int item_view_half_height = 2131558415;
	public static final int item_view_padding_left = 2131558416;
	
	public static final int drawable_width = 2131558417;
	public static final int drawable_height = 2131558418;
	public static final int drawable_margin = 2131558419;
	
	public static final int progress_bar_width = 2131558420;
	public static final int progress_bar_height = 2131558421;
	public static final int progress_bar_margin = 2131558422;
	
	public static final int copy_right_text_size = 2131558423;
	public static final int commit_text_size = 2131558424;
	public static final int title_text_size = 2131558425;
	public static final int location_text_size = 2131558426;
	public static final int current_temp_text_size = 2131558427;
	public static final int current_condition_text_size = 2131558428;
	public static final int current_temp_range_text_size = 2131558429;
	
	public static final int dialog_left_margin = 2131558430;
	public static final int dialog_top_margin = 2131558431;
	public static final int dialog_right_margin = 2131558432;
	public static final int dialog_bottom_margin = 2131558433;
	/**
	 * These last four fields are written without spaces around the equals sign, but they continue
	 * the same run from 2131558434 to 2131558437.
	 */
	public static final int dialog_btn_close_right_margin=2131558434;
	public static final int dialog_btn_close_top_margin=2131558435;
	public static final int dialog_title_logo_left_margin=2131558436;
	public static final int dialog_title_height=2131558437;
}

/*
 * Declares named int constants, with no methods or state, so callers can refer to fixed numbers by
 * name. Every field is static final with a literal initializer, which makes each one a
 * compile-time constant that Java copies into any class that reads it. After a value changes here,
 * every class that uses it must be recompiled, or it keeps the old number. The values form one
 * unbroken run from 2131361792 to 2131361829, followed by two more at 2131361856 and 2131361857.
 */
package com.ui.resources;

public final class Colors {
	/**
	 * This is the first value of the run, and each later field in declaration order is one higher.
	 * Inserting a field therefore means choosing a number outside the run, because renumbering the
	 * others would break callers compiled against the old values.
	 */
	public static final int vpi__background_holo_dark = 2131361792;
	public static final int vpi__background_holo_light = 2131361793;
	public static final int vpi__bright_foreground_holo_dark = 2131361794;
	public static final int vpi__bright_foreground_holo_light = 2131361795;
	public static final int vpi__bright_foreground_disabled_holo_dark = 2131361796;
	public static final int vpi__bright_foreground_disabled_holo_light = 2131361797;
	public static final int vpi__bright_foreground_inverse_holo_dark = 2131361798;
	public static final int vpi__bright_foreground_inverse_holo_light = 2131361799;
	public static final int default_circle_indicator_fill_color = 2131361800;
	public static final int default_circle_indicator_text_color = 2131361801;
	public static final int default_circle_indicator_stroke_color = 2131361802;
	public static final int default_title_indicator_footer_color = 2131361803;
	public static final int default_title_indicator_selected_color = 2131361804;
	public static final int default_title_indicator_text_color = 2131361805;
	
	public static final int background = 2131361806;
	public static final int indicator_bg = 2131361807;
	public static final int white = 2131361808;	
	public static final int black = 2131361809;
	public static final int footer_text_color = 2131361810;
	public static final int commit_text_color = 2131361811;
	public static final int title_text_color = 2131361812;
	public static final int link_text_color = 2131361813;
	public static final int menu_bg = 2131361814;
	public static final int menu_item_text_color = 2131361815;
	public static final int transparent = 2131361816;
	public static final int text_num_gray = 2131361817;
	public static final int dialog_title_blue = 2131361818;
	public static final int ampm_off = 2131361819;
	public static final int ampm_on = 2131361820;
	public static final int time_text_color = 2131361821;
	public static final int ampm_text_color = 2131361822;
	/** Screensaver **/
	public static final int screen_saver_color = 2131361823;
	public static final int screen_saver_dim_color = 2131361824;
	
	public static final int red=2131361825;
	public static final int grey=2131361826;
	public static final int app_bg=2131361827;
	/**
	 * large_text_size and small_text_size take 2131361828 and 2131361829, the last two values of
	 * the unbroken run that starts at the top of the class.
	 */
	public static final int large_text_size=2131361828;
	public static final int small_text_size=2131361829;
	
	/**
	 * These two values sit 27 above the end of the run (2131361856 minus 2131361829), so no field
	 * in this class uses the numbers in between.
	 */
	public static final int vpi__dark_theme = 2131361856;
	public static final int vpi__light_theme = 2131361857;
	
}

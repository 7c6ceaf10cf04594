/*
 * Declares named int constants, with no methods or state, for callers to refer to by name. Each
 * one is a compile-time constant that Java inlines into the classes reading it, so a changed value
 * needs those classes recompiled. Some values are written in hex and others in decimal, but all
 * fall in one block starting at 0x7f020000, which is 2130837504 in decimal. The same number
 * written in either notation is the same value. After converting both notations, no two fields
 * share a value.
 */
package com.ui.resources;

public final class Drawables {
    /**
     * In hex this is 0x7f0200ee: 2130837742 minus 2130837504 is 238, which is 0xee. That places it
     * between title_logo (0x7f0200ed) and vpi__tab_indicator_no_title (0x7f0200ef).
     */
    public static final int vpi__tab_indicator = 2130837742;

    /**
     * 0x7f020000 equals 2130837504. Subtracting that from a decimal value below gives its offset
     * in the same terms as the hex fields; for example, icon at 2130837619 is offset 115, or 0x73.
     * A new value must be checked against both notations this way, since a hex literal and a
     * decimal literal can name the same number.
     */
    public static final int about_header_bg = 0x7f020000;
    public static final int about_logo = 0x7f020001;
    public static final int backgound = 0x7f020004;
    public static final int bg_btn = 0x7f020006;
    public static final int dota = 0x7f02004c;
    public static final int tecent_box = 0x7f0200df;
    public static final int vpi__tab_indicator_no_title = 0x7f0200ef;
    public static final int list_selector = 0x7f0200ab;
    public static final int title_logo = 0x7f0200ed;
    public static final int vpi__tab_selected_focused_holo = 0x7f0200f0;
    public static final int vpi__tab_selected_holo = 0x7f0200f1;
    public static final int vpi__tab_selected_pressed_holo = 0x7f0200f2;
    public static final int vpi__tab_selected_weahter_no_title = 0x7f0200f3;
    public static final int vpi__tab_unselected_focused_holo = 0x7f0200f4;
    public static final int vpi__tab_unselected_holo = 0x7f0200f5;
    public static final int vpi__tab_unselected_pressed_holo = 0x7f0200f6;
    public static final int icon=2130837619;
    public static final int ic_launcher = 2130837607;
    public static final int list_item_bg = 2130837674;
    
    /**
     * From here on, the decimal fields mostly come in runs of neighbouring offsets. For example,
     * close_normal, close_press and close_selector are 2130837571 to 2130837573, which are offsets
     * 67 to 69.
     */
    public static final int dialog_bg=2130837578;
    /** TAB Left normal **/
    public static final int bg_tab_left_narmal = 2130837541;
    /** TAB Left press **/
    public static final int bg_tab_left_press = 2130837542;
    /** TAB Right normal **/
    public static final int bg_tab_right_narmal = 2130837543;
    /** TAB Right press **/
    public static final int bg_tab_right_press = 2130837544;
    public static final int bulb_flag = 2130837553;
    public static final int close_normal = 2130837571;
    public static final int close_press = 2130837572;
    public static final int close_selector = 2130837573;
    public static final int sina_box = 2130837720;
    public static final int sina_normal = 2130837721;
    public static final int sina_pressed = 2130837722;
    public static final int tecent_normal = 2130837728;
    public static final int tecent_pressed = 2130837729;
    public static final int menu_sina = 2130837682;
    public static final int menu_qq = 2130837681;

    public static final int other_share_image=2130837698;
	public static final int message_share_image=2130837683;
    public static final int del_pic = 2130837577;
    public static final int icon_delwords = 2130837631;
    public static final int bg_delwords = 2130837517;
    public static final int bg_delwords_nor = 2130837518;
    public static final int bg_delwords_sel = 2130837519;
    public static final int image_background = 2130837669;
    public static final int bg_content = 2130837516;
    public static final int bg_title = 2130837545;
    public static final int line = 2130837673;
    public static final int bg_share_image = 2130837537;
    public static final int ic_separator=2130837617;
    public static final int footer_logo_bg = 2130837595;
    public static final int button_normal = 2130837560;
    public static final int button_pressed = 2130837561;
    public static final int button_selector = 2130837563;
    public static final int imagebutton_normal = 2130837671;
    public static final int imagebutton_pressed = 2130837672;
    public static final int ic_menu_fresh = 2130837612;
    public static final int frame_bachgound = 2130837596;
    public static final int frame_top = 2130837597;
    public static final int edit_backgound = 2130837581;
    public static final int image_btn = 2130837670;
    /**
     * weibobackgound at 2130837752 is offset 248, the highest value in the class. It sits above
     * vpi__tab_unselected_pressed_holo at 0x7f0200f6, which is offset 246.
     */
    public static final int weibobackgound = 2130837752;
    public static final int go = 2130837598;
    public static final int checkbox_btn = 2130837564;
    public static final int checkbox_selected = 2130837565;
    public static final int checkbox_unselected = 2130837566;
    public static final int ic_menu_info_details = 2130837613;
    public static final int logo_mini = 2130837680;
    public static final int logo = 2130837679;
    public static final int ic_separator_1 = 2130837618;
    public static final int ic_menu_about = 2130837608;
}

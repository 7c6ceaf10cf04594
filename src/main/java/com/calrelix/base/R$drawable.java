package com.calrelix.base;

/** Drawable resources
     */
public final class R$drawable {

/**
 * The drawable IDs use type byte 0x02, and their entry numbers are sparse (0x0000, 0x0001, 0x0025
 * and so on). Only the values listed here are defined in this class. A new ID must avoid every
 * value shown.
 */
public static final int about_header_bg=0x7f020000;
public static final int about_logo=0x7f020001;
/**
 * The spellings narmal and weahter are part of the field names. References to these fields must
 * use them exactly as written.
 */
public static final int bg_tab_left_narmal=0x7f020025;
public static final int bg_tab_left_press=0x7f020026;
public static final int bg_tab_right_narmal=0x7f020027;
public static final int bg_tab_right_press=0x7f020028;
public static final int bulb_flag=0x7f020031;
public static final int button_normal=0x7f020038;
public static final int button_pressed=0x7f020039;
public static final int button_selector=0x7f02003b;
public static final int footer_logo_bg=0x7f02005b;
public static final int go=0x7f02005e;
public static final int ic_menu_about=0x7f020068;
public static final int ic_menu_fresh=0x7f02006c;
public static final int ic_menu_info_details=0x7f02006d;
public static final int ic_separator=0x7f020071;
public static final int ic_separator_1=0x7f020072;
public static final int list_item_bg=0x7f0200aa;
public static final int list_selector=0x7f0200ab;
public static final int logo=0x7f0200af;
public static final int logo_mini=0x7f0200b0;
public static final int vpi__tab_indicator=0x7f0200ee;
public static final int vpi__tab_indicator_no_title=0x7f0200ef;
public static final int vpi__tab_selected_focused_holo=0x7f0200f0;
public static final int vpi__tab_selected_holo=0x7f0200f1;
public static final int vpi__tab_selected_pressed_holo=0x7f0200f2;
public static final int vpi__tab_selected_weahter_no_title=0x7f0200f3;
public static final int vpi__tab_unselected_focused_holo=0x7f0200f4;
public static final int vpi__tab_unselected_holo=0x7f0200f5;
public static final int vpi__tab_unselected_pressed_holo=0x7f0200f6;
}

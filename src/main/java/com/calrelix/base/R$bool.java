package com.calrelix.base;

/** Boolean constants
    */
public final class R$bool {

/**
 * The boolean IDs use type byte 0x0b and occupy entries 0 through 4. Each value must stay unique
 * within this type.
 */
public static final int default_circle_indicator_centered=0x7f0b0000;
public static final int default_circle_indicator_show_number=0x7f0b0001;
public static final int default_circle_indicator_snap=0x7f0b0002;
public static final int default_title_indicator_selected_bold=0x7f0b0003;
public static final int default_tab_indicator_fill_tab_width=0x7f0b0004;
}

package com.calrelix.base;

/** Layout resources */
public final class R$layout {

/**
 * The layout IDs use type byte 0x03 and are not in numeric order. vpi__tab is the highest, at
 * 0x0041.
 */
public static final int vpi__tab=0x7f030041;
public static final int notification = 0x7f030023;

public static final int paged_view_item = 0x7f030025;
public static final int copyright_item_view = 0x7f030008;
public static final int description_item_view = 0x7f03000a;
public static final int drawable_title_item_view = 0x7f030011;
public static final int drawable_item_view = 0x7f030010;
public static final int image_hasbg_item_view = 0x7f030017;

public static final int long_text_item_view = 0x7f03001f;
public static final int progress_item_view = 0x7f030029;

public static final int separator_item_view = 0x7f03002e;
public static final int subtext_item_view = 0x7f030034;
public static final int subtitle_item_view = 0x7f030035;
public static final int text_item_view = 0x7f030037;
public static final int thumbnail_item_view = 0x7f03003e;
public static final int twotext_item_view = 0x7f03003f;
public static final int distribution_eula = 0x7f03000e;
public static final int distribution_infoactivity = 0x7f03000f;
public static final int layout_about = 0x7f030018;
public static final int layout_paged_view = 0x7f030019;
/**
 * update_descripition is spelled this way in the field name.
 */
public static final int update_descripition= 0x7f030040;
public static final int notification_download_error = 0x7f030024;
}

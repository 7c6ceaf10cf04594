/*
 * Declares named int constants, with no methods or state, each a compile-time constant that Java
 * inlines into any class reading it. The values fall between 2130903048 and 2130903105, are
 * declared in no numeric order, and no two share a number.
 */
package com.ui.resources;

public final class Layouts {
    public static final int layout_paged_view = 2130903065;
    public static final int notification = 2130903075;
    public static final int notification_download_error = 2130903076;
    public static final int text_item_view = 2130903095;
    
    public static final int vpi__tab = 2130903105;
    public static final int paged_view_item = 2130903077;
    public static final int separator_item_view=2130903086;
    public static final int long_text_item_view=2130903071;
    public static final int drawable_item_view=2130903056;
    public static final int copyright_item_view=2130903048;
    public static final int description_item_view=2130903050;
    public static final int distribution_eula=2130903054;
    public static final int distribution_infoactivity=2130903055;
    public static final int image_hasbg_item_view=2130903063;
    public static final int layout_about=2130903064;
    public static final int progress_item_view=2130903081;
    public static final int subtext_item_view=2130903092;
    public static final int subtitle_item_view=2130903093;
    public static final int thumbnail_item_view=2130903102;
    public static final int twotext_item_view=2130903103;
    public static final int update_descripition=2130903104;
    public static final int drawable_title_item_view=2130903057;
    public static final int feedback=2130903059;
    public static final int share_main=2130903087;
    public static final int share_mblog_view=2130903088;
}

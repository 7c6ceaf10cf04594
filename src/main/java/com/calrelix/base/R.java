package com.calrelix.base;

public final class R {

    /**
     * The array resource IDs in this class follow the form 0xPPTTEEEE. PP is the package byte (0x7f),
     * TT is the type byte (0x0e for every array here), and EEEE is the entry index. For example,
     * languages = 0x7f0e0004 is entry 4 of type 0x0e. Each value must be unique within the class, and
     * the type byte must match the other entries here.
     */
    public static final class array {
        public static final int about_authors = 0x7f0e0000;
        public static final int about_documenters = 0x7f0e0001;
        public static final int about_translators = 0x7f0e0002;
        public static final int about_artists = 0x7f0e0003;
        /**
         * The languages entry (0x7f0e0004) and the language_names entry (0x7f0e0005) are separate IDs.
         * Code that pairs them by index relies on the two arrays having the same length.
         */
        public static final int languages = 0x7f0e0004;
        public static final int language_names = 0x7f0e0005;
    }

    /** Attribute declarations */
    public static final class attr {

    /**
     * All attribute IDs use type byte 0x01 and run from entry 0x0000 to 0x001b with no gaps.
     * R.styleable copies these exact numbers into its int arrays. Changing a value here without
     * changing R.styleable to match breaks those lookups.
     */
    public static final int vpiCirclePageIndicatorStyle=0x7f010000;
    public static final int vpiTitlePageIndicatorStyle=0x7f010001;
    public static final int vpiTabPageIndicatorStyle=0x7f010002;
    public static final int vpiTabTextStyle=0x7f010003;
    /**
     * The entries from centered (0x7f010004) through showNumber (0x7f01000d) are, in this order, the
     * first ten members of R.styleable.CirclePageIndicator.
     */
    public static final int centered=0x7f010004;
    public static final int fillColor=0x7f010005;
    public static final int orientation=0x7f010006;
    public static final int radius=0x7f010007;
    public static final int radiusSelect=0x7f010008;
    public static final int snap=0x7f010009;
    public static final int strokeColor=0x7f01000a;
    public static final int strokeWidth=0x7f01000b;
    public static final int selectTextColor=0x7f01000c;
    public static final int showNumber=0x7f01000d;
    /**
     * The entries from clipPadding (0x7f01000e) through topPadding (0x7f01001a) are, in ascending
     * order, the thirteen members of R.styleable.TitlePageIndicator.
     */
    public static final int clipPadding=0x7f01000e;
    public static final int footerColor=0x7f01000f;
    public static final int footerLineHeight=0x7f010010;
    public static final int footerIndicatorStyle=0x7f010011;
    public static final int footerIndicatorHeight=0x7f010012;
    public static final int footerIndicatorUnderlinePadding=0x7f010013;
    public static final int footerPadding=0x7f010014;
    public static final int selectedColor=0x7f010015;
    public static final int selectedBold=0x7f010016;
    /**
     * textColor and textSize are each declared once, yet both TitlePageIndicator and
     * CirclePageIndicator list them. Changing either value affects both indicators.
     */
    public static final int textColor=0x7f010017;
    public static final int textSize=0x7f010018;
    public static final int titlePadding=0x7f010019;
    public static final int topPadding=0x7f01001a;
    public static final int fillTabWidth=0x7f01001b;
    }

    /** Boolean constants
        */
    public static final class bool {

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

    public static final class color {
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

    /**
     * The dimension IDs use type byte 0x0d. They are declared out of numeric order, and the first six
     * entries (0x0011 to 0x0016) come before entry 0x0000. Uniqueness is checked by value, not by
     * position in the file.
     */
    public static final class dimen {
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

    /** Drawable resources
         */
    public static final class drawable {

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

    /**
     * The view IDs use type byte 0x09 and are listed out of numeric order. Both horizontal
     * (0x7f090000) and vertical (0x7f090001) are defined here, as are none, triangle and underline
     * (entries 2 to 4).
     */
    public static final class id {

    public static final int container1=0x7f090044;
    public static final int container2=0x7f090047;
    public static final int text1=0x7f090043;
    public static final int imageview=0x7f090045;
    public static final int text2=0x7f090046;
    public static final int button1=0x7f090048;
    public static final int button2=0x7f09004a;
    public static final int space=0x7f090049;
    public static final int a_item=0x7f090005;
    public static final int b_item=0x7f090006;
    public static final int pager_header=0x7f090013;
    public static final int pager=0x7f090014;
    public static final int indicator=0x7f090018;
    public static final int none=0x7f090002;
    public static final int underline=0x7f090004;
    public static final int triangle=0x7f090003;
    public static final int icon = 0x7f0900dc;

    public static final int horizontal=0x7f090000;
    public static final int vertical=0x7f090001;
    public static final int enter=0x7f090066;
    public static final int text =0x7f09003a;
    public static final int drawable = 0x7f090039;
    public static final int description = 0x7f090038;
    public static final int background = 0x7f09004b;
    public static final int progress_bar=0x7f090091;
    /**
     * descripition (0x7f0900db) and description (0x7f090038) are two distinct IDs. Swapping one for
     * the other resolves to a different entry.
     */
    public static final int descripition = 0x7f0900db;
    public static final int thumbnail = 0x7f0900da;
    public static final int subtitle = 0x7f0900b4;
    public static final int subtext = 0x7f0900b3;
    public static final int separator_text = 0x7f090098;
    /**
     * relativeParenet is spelled this way in the field name.
     */
    public static final int relativeParenet = 0x7f090082;
    public static final int nf_img=0x7f09007d;
    public static final int nf_bar=0x7f090080;
    public static final int nf_percent=0x7f09007e;
    public static final int nf_txt=0x7f09007f;
    public static final int nf_app_name=0x7f090081;
    public static final int image_back=0x7f090083;
    public static final int content_text=0x7f090084;
    }

    /** Integer definitions
         */
    public static final class integer {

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

    /** Layout resources */
    public static final class layout {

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

    public static final class raw {
        /**
         * The raw resource IDs use type byte 0x06. Only entries 0 and 1 are defined.
         */
        public static final int license_short=0x7f060000;
        public static final int recent_changes=0x7f060001;
    }

    /**
     * The string IDs use type byte 0x07. Declaration order does not follow entry order. For example,
     * about_copyright is 0x3a, while the entries after it in the file fall back to 0x12. Any new
     * string must be checked against every value in this class, not just its neighbours.
     */
    public static final class string {
        public static final int app_name=0x7f070000;
        public static final int about_website_url=0x7f070001;
        public static final int company_name=0x7f070008;
        public static final int about_website_url_label=0x7f07000a;
        public static final int about_email_label=0x7f07000b;
        public static final int about_tel_label=0x7f07000c;
        public static final int distribution_aboutapp_package=0x7f070006;
        public static final int distribution_aboutapp_website=0x7f070007;
        public static final int distribution_update_checker_package=0x7f070004;
        public static final int distribution_update_checker_website=0x7f070005;
        /**
         * about_email and about_tel take entries 0x0002 and 0x0003, even though they are declared
         * after entries 0x0004 to 0x0008.
         */
        public static final int about_email=0x7f070002;
        public static final int about_tel=0x7f070003;
        public static final int about_comments=0x7f070009;
        public static final int about_translators=0x7f07000d;
        public static final int about_copyright=0x7f07003a;
        public static final int distribution_name_and_version=0x7f070012;
        public static final int distribution_newversion_message=0x7f070013;
        public static final int distribution_newversion_recent_changes=0x7f070014;
        public static final int distribution_newversion_continue=0x7f070015;
        public static final int distribution_menu_update=0x7f070016;
        public static final int distribution_update_box_text=0x7f070017;
        public static final int distribution_update_check_now=0x7f070018;
        public static final int distribution_update_error=0x7f070019;
        public static final int distribution_about=0x7f07001a;
        public static final int distribution_aboutapp_not_available=0x7f07001b;
        public static final int distribution_safe_not_available=0x7f07001c;
        public static final int distribution_safe_not_available_decrypt=0x7f07001d;
        public static final int distribution_download_market=0x7f070020;
        public static final int distribution_download_web=0x7f070021;
        public static final int distribution_download_title=0x7f070022;
        public static final int distribution_download_message=0x7f07001f;
        public static final int distribution_download_market_message=0x7f07001e;
        public static final int distribution_info_activity_text=0x7f070023;
        public static final int distribution_info_launch=0x7f070024;
        public static final int distribution_info_not_available=0x7f070025;
        public static final int distribution_info_instructions=0x7f070026;
        public static final int distribution_launch_error=0x7f070027;
        public static final int distribution_eula_accept=0x7f070010;
        public static final int distribution_eula_refuse=0x7f070011;
        public static final int menu_about=0x7f070028;
        public static final int about_activity_name_extended=0x7f070029;
        public static final int l_authors=0x7f07002a;
        public static final int l_documenters=0x7f07002b;
        public static final int l_translators=0x7f07002c;
        public static final int l_artists=0x7f07002d;
        public static final int l_international_translators=0x7f07002e;
        public static final int l_credits=0x7f07002f;
        public static final int l_license=0x7f070030;
        public static final int l_contact_us=0x7f070035;
        public static final int l_website=0x7f070034;
        public static final int l_introduction=0x7f070033;
        public static final int l_microblog=0x7f070036;
        public static final int l_recent_changes=0x7f070032;
        public static final int l_info=0x7f070031;
        public static final int no_information_available=0x7f070037;
        public static final int distribution_aboutapp=0x7f070038;
        public static final int distribution_update_app=0x7f070039;
        public static final int update_ok=0x7f070056;
        public static final int update_cancel=0x7f070057;
        public static final int update_no_need=0x7f070058;
        /**
         * erro_download (0x5e) and error_download_server (0x62) are separate entries. erro_download is
         * spelled this way in the field name.
         */
        public static final int erro_download=0x7f07005e;
        public static final int error_sd_full=0x7f07005f;
        public static final int update_server_error=0x7f070059;
        public static final int update_check_error=0x7f07005a;
        public static final int update_internet_no=0x7f07005c;
        public static final int update_wifi_noavailable=0x7f07005b;
        public static final int error_sdcard_no=0x7f07005d;
        public static final int net_unconnected=0x7f070060;
        public static final int network_disconnect=0x7f070061;
        /**
         * distribution_filemanager_not_available is 0x67, the highest string entry in this class.
         */
        public static final int distribution_filemanager_not_available = 0x7f070067;
        public static final int error_download_server = 0x7f070062;
        public static final int choose_download_method = 0x7f070063;
        public static final int choose_market = 0x7f070064;
        public static final int download_market = 0x7f070065;
        public static final int download_offical = 0x7f070066;
        public static final int error_message_no_sdcard = 0x7f070046;
        public static final int download_running = 0x7f070045;
        public static final int toast_download_update_auto = 0x7f070040;
        public static final int toast_download_no_update = 0x7f070041;
        public static final int wifi_error = 0x7f070044;
        public static final int toast_download_checkupdateinfo_failure = 0x7f070042;
        public static final int toast_download_fail_copy = 0x7f070043;
        public static final int toast_download_no_internet = 0x7f07003d;
        public static final int toast_download_wifi_no_active = 0x7f07003c;
        public static final int sdcardfull = 0x7f07003b;
        public static final int toast_now_downloading = 0x7f070047;
        public static final int update_sucess_message = 0x7f070048;
        public static final int update_failure_message = 0x7f070049;
        public static final int update_info_title = 0x7f07004a;
        public static final int update_info_message = 0x7f07004b;
        public static final int update_info_positive = 0x7f07004c;
        public static final int update_info_negative = 0x7f07004d;
        public static final int update_download = 0x7f07004e;
        public static final int start_download = 0x7f07004f;
        public static final int download_entry_one = 0x7f070050;
        public static final int download_entry_two = 0x7f070051;
        public static final int check_update = 0x7f070052;
        public static final int toast_download_update_failure = 0x7f07003f;
        public static final int toast_download_update_now = 0x7f07003e;

        /**
         * distribution_eula_title and distribution_eula_message (0x0e and 0x0f) come just before
         * distribution_eula_accept and distribution_eula_refuse (0x10 and 0x11).
         */
        public static final int distribution_eula_title=0x7f07000e;
        public static final int distribution_eula_message=0x7f07000f;
        public static final int check_dialog_title=0x7f070054;
        public static final int check_dialog_msg=0x7f070055;
        public static final int checking=0x7f070053;
    }

    /**
     * The style IDs use type byte 0x08. Underscores in the names stand for the dots in the style
     * hierarchy, so ItemView_TextItemView is ItemView.TextItemView. Entries run from 0x0001 to 0x002a,
     * and entry 0x0000 is unused here.
     */
    public static final class style {

    public static final int TextAppearance_TabPageIndicator=0x7f080009;
    public static final int TextAppearance=0x7f08000a;
    public static final int TextAppearance_Large=0x7f08000b;
    public static final int TextAppearance_Eula=0x7f08000c;
    public static final int TextAppearance_Eula_Small=0x7f08000d;
    public static final int TextAppearance_Medium=0x7f08000e;
    public static final int TextAppearance_Small=0x7f08000f;
    public static final int TextAppearance_Separator=0x7f080010;
    public static final int Theme_PageIndicator_No_Title=0x7f080001;
    public static final int Widget_PageIndicator_No_Title=0x7f080002;
    public static final int Theme_PageIndicatorDefaults=0x7f080003;
    public static final int Widget=0x7f080004;
    public static final int Widget_CirclePageIndicator=0x7f080005;
    public static final int Widget_TitlePageIndicator=0x7f080006;
    public static final int Widget_TabPageIndicator=0x7f080007;
    public static final int Widget_TabPageIndicator_Text=0x7f080008;
    /**
     * The ItemView family occupies entries 0x0011 to 0x0029. The About style follows at 0x002a.
     */
    public static final int ItemView=0x7f080011;
    public static final int ItemView_TextItemView=0x7f080012;
    public static final int ItemView_LongTextItemView=0x7f080013;
    public static final int ItemView_DescriptionItemView=0x7f080014;
    public static final int ItemView_CopyrightItemView=0x7f080015;
    public static final int ItemView_CopyrightItemView_Text=0x7f080016;
    public static final int ItemView_SeparatorItemView=0x7f080017;
    public static final int ItemView_DrawableItemView=0x7f080018;
    public static final int ItemView_ImageHasBGItemView=0x7f080019;
    public static final int ItemView_DrawableItemView_Drawable=0x7f08001a;
    public static final int ItemView_ImageHasBGItemView_Drawable=0x7f08001b;
    public static final int ItemView_DrawableItemView_Text=0x7f08001c;
    public static final int ItemView_ProgressItemView=0x7f08001d;
    public static final int ItemView_ProgressItemView_ProgressBar=0x7f08001e;
    public static final int ItemView_ProgressItemView_Text=0x7f08001f;
    public static final int ItemView_SubtitleItemView=0x7f080020;
    public static final int ItemView_SubtitleItemView_Text=0x7f080021;
    public static final int ItemView_SubtitleItemView_Subtitle=0x7f080022;
    public static final int ItemView_SubtextItemView=0x7f080023;
    public static final int ItemView_SubtextItemView_Text=0x7f080024;
    public static final int ItemView_SubtextItemView_Subtext=0x7f080025;
    public static final int ItemView_ThumbnailItemView=0x7f080026;
    public static final int ItemView_ThumbnailItemView_Text=0x7f080027;
    public static final int ItemView_ThumbnailItemView_Subtitle=0x7f080028;
    public static final int ItemView_ThumbnailItemView_Thumbnail=0x7f080029;
    public static final int About = 0x7f08002a;
    }

    public static final class styleable {

    	/**
    	 * The four elements are R.attr.vpiCirclePageIndicatorStyle, vpiTitlePageIndicatorStyle,
    	 * vpiTabPageIndicatorStyle and vpiTabTextStyle, in that order. The index constants below are 0
    	 * to 3 and must keep that order.
    	 */
    	public static final int[] ViewPagerIndicator = {
    		0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003
    	};
    	/**
    	 * Index 0 refers to ViewPagerIndicator[0], which is 0x7f010000, the
    	 * vpiCirclePageIndicatorStyle attribute.
    	 */
    	public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
    	/**
    	  <p>This symbol is the offset of the vpiTitlePageIndicatorStyle
    	  attribute's value within the {@link #ViewPagerIndicator} array.
    	  */
    	  public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
    	  /**
    	  <p>This symbol is the offset of the vpiTabPageIndicatorStyle
    	  attribute's value within the {@link #ViewPagerIndicator} array.
    	  */
    	  public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
    	  /**
    	  <p>This symbol is the offset of the vpiTabTextStyle
    	  attribute's value within the {@link #ViewPagerIndicator} array.
    	  */
    	  public static final int ViewPagerIndicator_vpiTabTextStyle = 3;

      /** Attributes that can be used with a TitlePageIndicator.
        <p>Includes the following attributes:</p>
        <table>
        <colgroup align="left" />
        <colgroup align="left" />
        <tr><th>Attribute</th><th>Description</th></tr>
        <tr><td><code>{@link #TitlePageIndicator_clipPadding com.viewpagerindicator:clipPadding}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_footerColor com.viewpagerindicator:footerColor}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_footerIndicatorHeight com.viewpagerindicator:footerIndicatorHeight}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_footerIndicatorStyle com.viewpagerindicator:footerIndicatorStyle}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_footerIndicatorUnderlinePadding com.viewpagerindicator:footerIndicatorUnderlinePadding}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_footerLineHeight com.viewpagerindicator:footerLineHeight}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_footerPadding com.viewpagerindicator:footerPadding}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_selectedBold com.viewpagerindicator:selectedBold}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_selectedColor com.viewpagerindicator:selectedColor}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_textColor com.viewpagerindicator:textColor}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_textSize com.viewpagerindicator:textSize}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_titlePadding com.viewpagerindicator:titlePadding}</code></td><td></td></tr>
        <tr><td><code>{@link #TitlePageIndicator_topPadding com.viewpagerindicator:topPadding}</code></td><td></td></tr>
        </table>
        @see #TitlePageIndicator_clipPadding
        @see #TitlePageIndicator_footerColor
        @see #TitlePageIndicator_footerIndicatorHeight
        @see #TitlePageIndicator_footerIndicatorStyle
        @see #TitlePageIndicator_footerIndicatorUnderlinePadding
        @see #TitlePageIndicator_footerLineHeight
        @see #TitlePageIndicator_footerPadding
        @see #TitlePageIndicator_selectedBold
        @see #TitlePageIndicator_selectedColor
        @see #TitlePageIndicator_textColor
        @see #TitlePageIndicator_textSize
        @see #TitlePageIndicator_titlePadding
        @see #TitlePageIndicator_topPadding
       */
       public static final int[] TitlePageIndicator = {
         0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011,
         0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015,
         0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019,
         0x7f01001a
       };
       /**
         <p>This symbol is the offset of the clipPadding
         attribute's value within the {@link #TitlePageIndicator} array.

         @attr name com.viewpagerindicator:clipPadding
       */
       public static final int TitlePageIndicator_clipPadding = 0;
       /**
         This symbol is the offset of the footerColor
         attribute's value within the {@link #TitlePageIndicator} array.

         @attr name com.viewpagerindicator:footerColor
       */
       public static final int TitlePageIndicator_footerColor = 1;
       /**
         This symbol is the offset of the footerIndicatorHeight
         attribute's value within the {@link #TitlePageIndicator} array.

         @attr name com.viewpagerindicator:footerIndicatorHeight
       */
       public static final int TitlePageIndicator_footerIndicatorHeight = 4;
       /**
         This symbol is the offset of the footerIndicatorStyle
         attribute's value within the {@link #TitlePageIndicator} array.

         @attr name com.viewpagerindicator:footerIndicatorStyle
         */
       public static final int TitlePageIndicator_footerIndicatorStyle = 3;
       /**
         <p>This symbol is the offset of the footerIndicatorUnderlinePadding
         attribute's value within the {@link #TitlePageIndicator} array.

         @attr name com.viewpagerindicator:footerIndicatorUnderlinePadding
       */
       public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
       /**
         <p>This symbol is the offset of the footerLineHeight
         attribute's value within the {@link #TitlePageIndicator} array.

         @attr name com.viewpagerindicator:footerLineHeight
       */
       public static final int TitlePageIndicator_footerLineHeight = 2;
       /** <p>This symbol is the offset of the footerPadding
         attribute's value within the {@link #TitlePageIndicator} array.
         @attr name com.viewpagerindicator:footerPadding
       */
       public static final int TitlePageIndicator_footerPadding = 6;
       /** <p>This symbol is the offset of the selectedBold
         attribute's value within the {@link #TitlePageIndicator} array.
         @attr name com.viewpagerindicator:selectedBold
       */
       public static final int TitlePageIndicator_selectedBold = 8;
       /** <p>This symbol is the offset of the selectedColor
         attribute's value within the {@link #TitlePageIndicator} array.
         @attr name com.viewpagerindicator:selectedColor
       */
       public static final int TitlePageIndicator_selectedColor = 7;
       /** <p>This symbol is the offset of the textColor
         attribute's value within the {@link #TitlePageIndicator} array.
         @attr name com.viewpagerindicator:textColor
       */
       public static final int TitlePageIndicator_textColor = 9;
       /** <p>This symbol is the offset of the textSize
         attribute's value within the {@link #TitlePageIndicator} array.
         @attr name com.viewpagerindicator:textSize
       */
       public static final int TitlePageIndicator_textSize = 10;
       /** <p>This symbol is the offset of the titlePadding
         attribute's value within the {@link #TitlePageIndicator} array.
         @attr name com.viewpagerindicator:titlePadding
       */
       public static final int TitlePageIndicator_titlePadding = 11;
       /** <p>This symbol is the offset of the topPadding
         attribute's value within the {@link #TitlePageIndicator} array.
         @attr name com.viewpagerindicator:topPadding
       */
       public static final int TitlePageIndicator_topPadding = 12;
       /** Attributes that can be used with a TabPageIndicator.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #TabPageIndicator_fillTabWidth com.viewpagerindicator:fillTabWidth}</code></td><td></td></tr>
         </table>
         @see #TabPageIndicator_fillTabWidth
        */
        public static final int[] TabPageIndicator = {
          0x7f01001b
        };
        /**
          <p>This symbol is the offset of the fillTabWidth
          attribute's value within the {@link #TabPageIndicator} array.

          @attr name com.viewpagerindicator:fillTabWidth
        */
        public static final int TabPageIndicator_fillTabWidth = 0;
        /** Attributes that can be used with a CirclePageIndicator.
         <p>Includes the following attributes:</p>
         <table>
         <colgroup align="left" />
         <colgroup align="left" />
         <tr><th>Attribute</th><th>Description</th></tr>
         <tr><td><code>{@link #CirclePageIndicator_centered com.viewpagerindicator:centered}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_fillColor com.viewpagerindicator:fillColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_orientation com.viewpagerindicator:orientation}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_radius com.viewpagerindicator:radius}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_radiusSelect com.viewpagerindicator:radiusSelect}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_snap com.viewpagerindicator:snap}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_strokeColor com.viewpagerindicator:strokeColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_strokeWidth com.viewpagerindicator:strokeWidth}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_selectTextColor com.viewpagerindicator:selectTextColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_showNumber com.viewpagerindicator:showNumber}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_textColor com.viewpagerindicator:textColor}</code></td><td></td></tr>
         <tr><td><code>{@link #CirclePageIndicator_textSize com.viewpagerindicator:textSize}</code></td><td></td></tr>
         </table>
         @see #CirclePageIndicator_centered
         @see #CirclePageIndicator_fillColor
         @see #CirclePageIndicator_orientation
         @see #CirclePageIndicator_radius
         @see #CirclePageIndicator_radiusSelect
         @see #CirclePageIndicator_selectTextColor
         @see #CirclePageIndicator_showNumber
         @see #CirclePageIndicator_snap
         @see #CirclePageIndicator_strokeColor
         @see #CirclePageIndicator_strokeWidth
         @see #CirclePageIndicator_textColor
         @see #CirclePageIndicator_textSize
        */
        public static final int[] CirclePageIndicator = {
          0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007,
          0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b,
          0x7f01000c, 0x7f01000d, 0x7f010017, 0x7f010018
        };
        /**
          This symbol is the offset of the centered
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:centered
        */
        public static final int CirclePageIndicator_centered = 0;
        /**
          <p>This symbol is the offset of the fillColor
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:fillColor
        */
        public static final int CirclePageIndicator_fillColor = 1;
        /**
          <p>This symbol is the offset of the orientation
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:orientation
          */
        public static final int CirclePageIndicator_orientation = 2;
        /**
          <p>This symbol is the offset of the radius
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:radius
        */
        public static final int CirclePageIndicator_radius = 3;
        /**
          <p>This symbol is the offset of the radiusSelect
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:radiusSelect
        */
        public static final int CirclePageIndicator_radiusSelect = 4;
        /** <p>This symbol is the offset of the snap
          attribute's value within the {@link #CirclePageIndicator} array.
          @attr name com.viewpagerindicator:snap
        */
        public static final int CirclePageIndicator_snap = 5;
        /** <p>This symbol is the offset of the strokeColor
          attribute's value within the {@link #CirclePageIndicator} array.
          @attr name com.viewpagerindicator:strokeColor
        */
        public static final int CirclePageIndicator_strokeColor = 6;
        /** <p>This symbol is the offset of the strokeWidth
          attribute's value within the {@link #CirclePageIndicator} array.
          @attr name com.viewpagerindicator:strokeWidth
        */
        public static final int CirclePageIndicator_strokeWidth = 7;
        /**
          <p>This symbol is the offset of the selectTextColor
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:selectTextColor
        */
        public static final int CirclePageIndicator_selectTextColor = 8;
        /**
          <p>This symbol is the offset of the showNumber
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:showNumber
        */
        public static final int CirclePageIndicator_showNumber = 9;
        /** <p>This symbol is the offset of the textColor
          attribute's value within the {@link #CirclePageIndicator} array.
          @attr name com.viewpagerindicator:textColor
        */
        public static final int CirclePageIndicator_textColor = 10;
        /**
          <p>This symbol is the offset of the textSize
          attribute's value within the {@link #CirclePageIndicator} array.

          @attr name com.viewpagerindicator:textSize
        */
        public static final int CirclePageIndicator_textSize = 11;
    }

    /** XML resources
     */
    public static final class xml {

        /**
         * The XML resource IDs use type byte 0x05. Only entry 0 is defined.
         */
        public static final int about = 0x7f050000;
    }
}

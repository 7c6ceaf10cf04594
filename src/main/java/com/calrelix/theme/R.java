package com.calrelix.theme;

public final class R {
    public static final class attr {
        public static final int defaultSrc = 0x7f01001c;
        public static final int url = 0x7f01001d;
        public static final int inDensity = 0x7f01001e;
        public static final int loadScaleType = 0x7f01001f;
        public static final int gdQuickActionBarStyle = 0x7f010020;
        public static final int gdQuickActionBarItemStyle = 0x7f010021;
        public static final int vpiCirclePageIndicatorStyle = 0x7f010000;
        public static final int vpiTitlePageIndicatorStyle = 0x7f010001;
        public static final int vpiTabPageIndicatorStyle = 0x7f010002;
        public static final int vpiTabTextStyle = 0x7f010003;
        public static final int centered = 0x7f010004;
        public static final int fillColor = 0x7f010005;
        public static final int orientation = 0x7f010006;
        public static final int radius = 0x7f010007;
        public static final int radiusSelect = 0x7f010008;
        public static final int snap = 0x7f010009;
        public static final int strokeColor = 0x7f01000a;
        public static final int strokeWidth = 0x7f01000b;
        public static final int selectTextColor = 0x7f01000c;
        public static final int showNumber = 0x7f01000d;
        public static final int clipPadding = 0x7f01000e;
        public static final int footerColor = 0x7f01000f;
        public static final int footerLineHeight = 0x7f010010;
        public static final int footerIndicatorStyle = 0x7f010011;
        public static final int footerIndicatorHeight = 0x7f010012;
        public static final int footerIndicatorUnderlinePadding = 0x7f010013;
        public static final int footerPadding = 0x7f010014;
        public static final int selectedColor = 0x7f010015;
        public static final int selectedBold = 0x7f010016;
        public static final int textColor = 0x7f010017;
        public static final int textSize = 0x7f010018;
        public static final int titlePadding = 0x7f010019;
        public static final int topPadding = 0x7f01001a;
        public static final int fillTabWidth = 0x7f01001b;
    }
    public static final class bool {
        public static final int default_circle_indicator_centered = 0x7f0b0000;
        public static final int default_circle_indicator_show_number = 0x7f0b0001;
        public static final int default_circle_indicator_snap = 0x7f0b0002;
        public static final int default_title_indicator_selected_bold = 0x7f0b0003;
        public static final int default_tab_indicator_fill_tab_width = 0x7f0b0004;
        
        public static final int download_form_market_first = 0x7f0b0005;
    }
    public static final class color {

        public static final int vpi__background_holo_dark = 0x7f0a0000;
        public static final int vpi__background_holo_light = 0x7f0a0001;
        public static final int vpi__bright_foreground_holo_dark = 0x7f0a0002;
        public static final int vpi__bright_foreground_holo_light = 0x7f0a0003;
        public static final int vpi__bright_foreground_disabled_holo_dark = 0x7f0a0004;
        public static final int vpi__bright_foreground_disabled_holo_light = 0x7f0a0005;
        public static final int vpi__bright_foreground_inverse_holo_dark = 0x7f0a0006;
        public static final int vpi__bright_foreground_inverse_holo_light = 0x7f0a0007;
        public static final int default_circle_indicator_fill_color = 0x7f0a0008;
        public static final int default_circle_indicator_text_color = 0x7f0a0009;
        public static final int default_circle_indicator_stroke_color = 0x7f0a000a;
        public static final int default_title_indicator_footer_color = 0x7f0a000b;
        public static final int default_title_indicator_selected_color = 0x7f0a000c;
        public static final int default_title_indicator_text_color = 0x7f0a000d;
        
        public static final int app_bg = 0x7f0a0023;
        
        public static final int tab_pageindicator_text_color_normal = 0x7f0a0026;
        
        public static final int tab_pageindicator_text_color_pressed = 0x7f0a0027;
        
        public static final int color_setting = 0x7f0a0028;

        public static final int recommmand_title_color = 0x7f0a0029;
        
        public static final int recommmand_sub_title_color = 0x7f0a002a;
        public static final int tab_pageindicator_text_color_bg = 0x7f0a003f;
        
        public static final int vpi__light_theme = 0x7f0a0041;
        
        public static final int vpi__dark_theme = 0x7f0a0040;
    }
    public static final class dimen {

        public static final int default_circle_indicator_radius = 0x7f0d0000;
        public static final int default_circle_indicator_radius_select = 0x7f0d0001;
        public static final int default_circle_indicator_stroke_width = 0x7f0d0002;
        public static final int default_circle_indicator_text_size = 0x7f0d0003;
        public static final int default_title_indicator_clip_padding = 0x7f0d0004;
        public static final int default_title_indicator_footer_indicator_height = 0x7f0d0006;
        public static final int default_title_indicator_footer_line_height = 0x7f0d0005;
        public static final int default_title_indicator_footer_indicator_underline_padding = 0x7f0d0007;
        public static final int default_title_indicator_footer_padding = 0x7f0d0008;
        public static final int default_title_indicator_text_size = 0x7f0d0009;
        public static final int default_title_indicator_title_padding = 0x7f0d000a;
        public static final int default_title_indicator_top_padding = 0x7f0d000b;
        
        public static final int padding_large = 0x7f0d0028;
        
        public static final int padding_medium = 0x7f0d0027;
        
        public static final int padding_small = 0x7f0d0026;
        
        public static final int gd_arrow_offset = 0x7f0d0029;
        
        public static final int net_package_info_download_height = 0x7f0d002a;
        
        public static final int recom_list_item_height = 0x7f0d002b;
        
        public static final int common_top_title_height = 0x7f0d002c;
    }
    public static final class drawable {

        public static final int default_image = 0x7f020048;
        
        public static final int exchange_selector_download = 0x7f020056;
        public static final int exchange_loading = 0x7f020055;
        public static final int net_theme_download_cancle_normal = 0x7f0200b4;
        public static final int net_theme_download_cancle_pressed = 0x7f0200b5;
        public static final int exchange_shape_gradient_grey_7 = 0x7f020057;
        
        public static final int exchange_download_dialog_close = 0x7f020052;
        public static final int exchange_download_dialog_close_clicked = 0x7f020053;
        public static final int exchange_download_dialog_close_selector = 0x7f020054;
        public static final int exchange_download_dialog_bg = 0x7f020051;
        
        public static final int exchange_button_download = 0x7f02004f;
        public static final int exchange_button_download_click = 0x7f020050;
        
        public static final int footer_logo_bg = 0x7f02005b;
        
        public static final int theme_tab_unselected = 0x7f0200ec;
        public static final int theme_tab_indicator = 0x7f0200ea;
        public static final int theme_tab_pressed = 0x7f0200eb;

        public static final int btn_bg = 0x7f02002c;
        public static final int btn_normal = 0x7f02002f;
        public static final int btn_pressed = 0x7f020030;
        public static final int component_item_bg_n = 0x7f020046;
        public static final int component_item_bg_p = 0x7f020047;
        public static final int tab_indicator_bottom_img = 0x7f0200de;
        public static final int async_image_bg = 0x7f020003;
        public static final int list_item_bg = 0x7f0200aa;
        public static final int list_selector = 0x7f0200ab;
        public static final int bg_tab_left_narmal = 0x7f020025;
        public static final int bg_tab_left_press = 0x7f020026;
        public static final int bg_tab_right_narmal = 0x7f020027;
        public static final int bg_tab_right_press = 0x7f020028;
        public static final int theme_setting_divider = 0x7f0200e4;
        public static final int theme_setting_manager_btn = 0x7f0200e7;
        public static final int theme_setting_manager_normal = 0x7f0200e8;
        public static final int theme_setting_manager_pressed = 0x7f0200e9;
        public static final int theme_setting_item_bg = 0x7f0200e6;
        public static final int theme_setting_item_apk_bg = 0x7f0200e5;
        public static final int vpi__tab_unselected_pressed_holo = 0x7f0200f6;
        public static final int vpi__tab_selected_pressed_holo = 0x7f0200f2;
        public static final int vpi__tab_selected_focused_holo = 0x7f0200f0;
        public static final int vpi__tab_unselected_focused_holo = 0x7f0200f4;
        public static final int vpi__tab_selected_holo = 0x7f0200f1;
        public static final int vpi__tab_unselected_holo = 0x7f0200f5;
        public static final int vpi__tab_selected_weahter_no_title = 0x7f0200f3;
        public static final int vpi__tab_indicator = 0x7f0200ee;
        public static final int vpi__tab_indicator_no_title = 0x7f0200ef;
        public static final int net_theme_left_btn_pressed = 0x7f0200b9;
        public static final int net_theme_left_btn_normal = 0x7f0200b8;
        public static final int net_theme_mid_btn_pressed = 0x7f0200bc;
        public static final int net_theme_mid_btn_normal = 0x7f0200bb;
        public static final int net_theme_mid_btn_bg = 0x7f0200ba;
        public static final int net_theme_right_btn_normal = 0x7f0200bd;
        public static final int net_theme_right_btn_pressed = 0x7f0200be;
        public static final int net_theme_ringht_btn_bg = 0x7f0200bf;
        public static final int net_theme_stripe = 0x7f0200c0;
        public static final int net_theme_download_close_selector = 0x7f0200b6;

        public static final int ic_launcher = 0x7f020067;
        public static final int net_theme_left_btn_bg = 0x7f0200b7;

        public static final int progress_indeterminate_horizontal_holo = 0x7f0200c6;
        public static final int progressbar_indeterminate_holo1 = 0x7f0200c7;
        public static final int progressbar_indeterminate_holo2 = 0x7f0200c8;
        public static final int progressbar_indeterminate_holo3 = 0x7f0200c9;
        public static final int progressbar_indeterminate_holo4 = 0x7f0200ca;
        
        public static final int progressbar_wait = 0x7f0200cb;
        public static final int recom_layout_header_bg = 0x7f0200d0;
        public static final int recom_icon_bg = 0x7f0200cf;
        public static final int recom_list_apk_has_installed_bg = 0x7f0200d1;
        
        public static final int recommand_des_layout = 0x7f0200d2;
        public static final int recommand_list_divider = 0x7f0200d3;
        
        public static final int ic_action_search = 0x7f020062;
        
        public static final int package_uninstall_btn = 0x7f0200c3;
        public static final int package_uninstall_normal = 0x7f0200c4;
        public static final int package_uninstall_pressed = 0x7f0200c5;
        
        public static final int ic_horizontal_progress = 0x7f020066;
        public static final int ic_h_progress_bg = 0x7f020063;
        public static final int ic_h_progress_sprogress = 0x7f020065;
        public static final int ic_h_progress_progress = 0x7f020064;
        
        public static final int theme_has_install_bg = 0x7f0200e3;
        public static final int theme_has_download_bg = 0x7f0200e2;

        public static final int recom_ic_horizontal_progress = 0x7f0200ce;
        public static final int recom_ic_h_progress_bg = 0x7f0200cc;
        public static final int recom_ic_h_progress_sprogress = 0x7f0200cd;
    }
    public static final class id {

        public static final int hdpi = 0x7f090009;
        public static final int ldpi = 0x7f090007;
        public static final int mdpi = 0x7f090008;
        public static final int xhdpi = 0x7f09000a;
        public static final int matrix = 0x7f09000b;
        public static final int fitXY = 0x7f09000c;
        public static final int fitStart = 0x7f09000d;
        public static final int fitCenter = 0x7f09000e;
        public static final int fitEnd = 0x7f09000f;
        public static final int center = 0x7f090010;
        public static final int centerCrop = 0x7f090011;
        public static final int centerInside = 0x7f090012;
        public static final int none = 0x7f090002;
        public static final int triangle = 0x7f090003;
        public static final int underline = 0x7f090004;
        public static final int horizontal = 0x7f090000;
        public static final int vertical = 0x7f090001;
        
        public static final int image_back = 0x7f090083;
        
        public static final int exchange_photo = 0x7f090050;
        public static final int exchange_appname = 0x7f090051;
        public static final int exchange_dev = 0x7f090052;
        public static final int exchange_size = 0x7f090053;
        public static final int exchange_des0 = 0x7f090055;
        public static final int exchange_cancel = 0x7f090056;
        public static final int exchange_ok = 0x7f090057;
        public static final int exchange_panelHeight = 0x7f09004c;
        public static final int exchange_detail0 = 0x7f09004d;
        public static final int exchange_message = 0x7f09004e;
        public static final int exchange_dlCon = 0x7f09004f;
        public static final int exchange_ScrollView = 0x7f090054;
        
        public static final int indicator = 0x7f090018;
        public static final int pager_header = 0x7f090013;
        public static final int pager = 0x7f090014;
        public static final int uninstall_app = 0x7f090015;
        public static final int pkg_name = 0x7f090016;
        public static final int view_preview = 0x7f090017;
        public static final int type_info_view = 0x7f090019;
        
        public static final int load_layout = 0x7f09005d;

        public static final int app_theme_setting = 0x7f0900d7;
        public static final int theme_type_name = 0x7f0900d6;
        public static final int fragment_software_list_footer = 0x7f09005b;
        public static final int gridview = 0x7f090061;
        public static final int preview = 0x7f090063;
        public static final int flag_installed = 0x7f090064;
        public static final int process = 0x7f090024;
        public static final int list = 0x7f09007a;
        public static final int net_theme_fragment_item_frist = 0x7f09007b;
        public static final int net_theme_fragment_item_second = 0x7f09007c;
        public static final int flag_in_used = 0x7f090074;
        public static final int viewer = 0x7f090073;
        public static final int title = 0x7f090072;
        public static final int go_to_theme_manager = 0x7f090071;
        public static final int recom_download_progress_bar = 0x7f090092;
        public static final int apk_des = 0x7f090093;
        public static final int apk_has_installed = 0x7f090097;
        public static final int apk_img = 0x7f0900d5;
        public static final int apk_name = 0x7f090065;
        public static final int apk_size = 0x7f090094;
        public static final int app_theme_layout = 0x7f09001a;
        public static final int cancle = 0x7f090096;
        public static final int cancle_download = 0x7f090022;
        public static final int check_box_app = 0x7f09001b;
        public static final int check_box_dynamic = 0x7f09001f;
        public static final int check_box_widget = 0x7f09001d;
        public static final int content_text = 0x7f090084;
        public static final int download = 0x7f090095;
        public static final int download_btn = 0x7f090026;
        public static final int download_layout = 0x7f090021;
        public static final int download_progress_bar = 0x7f090023;
        public static final int dynamic_theme_layout = 0x7f09001e;
        public static final int dynamic_theme_setting = 0x7f0900d9;
        public static final int empty = 0x7f090062;
        public static final int icon = 0x7f0900dc;
        public static final int loading_layout = 0x7f090060;
        public static final int more = 0x7f09005c;
        public static final int net_error = 0x7f09005f;
        public static final int no_more_data = 0x7f09005e;
        public static final int package_info_download = 0x7f090020;
        public static final int parent = 0x7f0900b5;
        public static final int relativeParenet = 0x7f090082;
        public static final int switch_app = 0x7f090077;
        public static final int switch_dynamic = 0x7f090079;
        public static final int switch_widget = 0x7f090078;
        public static final int theme_setting_btn = 0x7f090025;
        public static final int widget_theme_layout = 0x7f09001c;
        public static final int widget_theme_setting = 0x7f0900d8;

    }
    public static final class integer {

        public static final int default_circle_indicator_orientation = 0x7f0c0000;
        public static final int default_title_indicator_footer_indicator_style = 0x7f0c0001;
    }
    public static final class layout {

        public static final int activity_tab_main = 0x7f030000;
        public static final int net_fragment_theme = 0x7f030021;
        public static final int fragment_theme = 0x7f030015;
        public static final int fragment_theme_item = 0x7f030016;
        public static final int fragment_software_list_footer = 0x7f030014;
        public static final int local_theme_activity = 0x7f03001d;
        public static final int local_theme_item = 0x7f03001e;
        public static final int apply_theme_layout = 0x7f030001;

        public static final int theme_setting_divider = 0x7f030039;
        public static final int theme_setting_footer_logo = 0x7f03003a;
        public static final int theme_setting_item = 0x7f03003b;
        
        public static final int color_stripe = 0x7f030006;
        
        public static final int theme_setting_layout = 0x7f03003c;
        public static final int theme_setting_layout2 = 0x7f03003d;
        public static final int recom_fragment_theme_item = 0x7f03002a;
        public static final int net_theme_fragment_layout = 0x7f030022;
        public static final int recommand_activity = 0x7f03002c;
        public static final int recommand_fragment_theme = 0x7f03002d;
        public static final int theme_paged_view_item = 0x7f030038;
        public static final int exchange_download_dialog = 0x7f030012;
        public static final int popup_window_content = 0x7f030028;
        public static final int vpi__tab = 0x7f030041;
    }

    public static final class string {

        public static final int hello_world = 0x7f070090;
        public static final int menu_settings = 0x7f070091;
        public static final int title_activity_main = 0x7f070092;
        
        public static final int local_theme_label = 0x7f070093;
        public static final int default_theme_label = 0x7f070094;
        public static final int net_theme_label = 0x7f070095;
        public static final int widget_theme_name = 0x7f070096;
        public static final int dynamic_theme_name = 0x7f070098;
        public static final int app_theme_name = 0x7f070097;
        public static final int recommand_app_lable = 0x7f070099;
        public static final int string_apk_has_installed = 0x7f07009a;

        public static final int update_str = 0x7f07009d;
        public static final int theme_setting_str = 0x7f07009e;
        public static final int theme_manager_str = 0x7f07009f;
        public static final int theme_apk_apply_btn = 0x7f0700a0;
        public static final int theme_apk_loading = 0x7f0700a1;
        public static final int theme_apk_loading_no_item = 0x7f0700a2;
        public static final int theme_apk_in_used = 0x7f0700a3;
        public static final int theme_setting_success = 0x7f0700a4;

        public static final int no_more_data = 0x7f0700a6;
        public static final int more = 0x7f0700a5;
        public static final int network_error = 0x7f0700a7;
        public static final int more_recommand_soft_list = 0x7f0700a8;
        public static final int net_theme_no_more_data = 0x7f0700a9;
        public static final int download_apk_has_installed = 0x7f0700ab;
        public static final int theme_setting_package_lable = 0x7f0700b4;
        public static final int downloading = 0x7f0700ac;
        public static final int download_failed = 0x7f0700ad;
        public static final int download_failed_net = 0x7f0700ae;
        public static final int download_failed_no_sdcard = 0x7f0700af;
        public static final int recom_dialog_apk_name = 0x7f0700b0;
        public static final int recom_dialog_apk_size = 0x7f0700b1;
        public static final int recom_dialog_apk_author = 0x7f0700b2;
        public static final int recom_dialog_apk_download_count = 0x7f0700b3;
        public static final int download_str = 0x7f07009c;
        public static final int download_cancle_str = 0x7f07009b;
        public static final int download_wait_str = 0x7f0700aa;
        public static final int choose_download_method = 0x7f070063;
        public static final int choose_market = 0x7f070064;
        public static final int download_market = 0x7f070065;
        public static final int download_offical = 0x7f070066;
        public static final int app_name = 0x7f070000;
    }

    public static final class style {
        public static final int AppTheme = 0x7f080000;
        public static final int AppTheme_PackageInfoActivity = 0x7f080032;
        
        public static final int Theme_PageIndicator_No_Title = 0x7f080001;
        public static final int Widget_PageIndicator_No_Title = 0x7f080002;
        public static final int Theme_PageIndicatorDefaults = 0x7f080003;
        public static final int Widget = 0x7f080004;
        public static final int Widget_CirclePageIndicator = 0x7f080005;
        public static final int Widget_TitlePageIndicator = 0x7f080006;
        public static final int Widget_TabPageIndicator = 0x7f080007;
        public static final int Widget_TabPageIndicator_Text = 0x7f080008;
        public static final int TextAppearance_TabPageIndicator = 0x7f080009;

        public static final int progress_bar_download = 0x7f080035;
        public static final int software_list_item_info = 0x7f08002f;
        public static final int ThemeSetting = 0x7f08002e;
        public static final int Theme_ThemeManager = 0x7f08002d;
        public static final int ThemeRecommand = 0x7f080031;
        public static final int Widget_TabPageIndicator_Text_Thememanager = 0x7f080034;
        public static final int Widget_TabPageIndicator_Thememanager = 0x7f080033;
        public static final int recom_progress_bar_download = 0x7f080036;
        public static final int exchange_dialog_download = 0x7f080030;
    }
    public static final class styleable {
        public static final int[] AsyncImageView = {0x7f01001c, 0x7f01001d, 0x7f01001e, 0x7f01001f};
        public static final int AsyncImageView_defaultSrc = 0;
        public static final int AsyncImageView_url = 1;
        public static final int AsyncImageView_inDensity = 2;
        public static final int AsyncImageView_loadScaleType = 3;
        public static final int[] CirclePageIndicator = {0x7f010004, 0x7f010005, 0x7f010006, 0x7f010007, 0x7f010008, 0x7f010009, 0x7f01000a, 0x7f01000b, 0x7f01000c, 0x7f01000d, 0x7f010017, 0x7f010018};
        public static final int CirclePageIndicator_centered = 0;
        public static final int CirclePageIndicator_fillColor = 1;
        public static final int CirclePageIndicator_orientation = 2;
        public static final int CirclePageIndicator_radius = 3;
        public static final int CirclePageIndicator_radiusSelect = 4;
        public static final int CirclePageIndicator_snap = 5;
        public static final int CirclePageIndicator_strokeColor = 6;
        public static final int CirclePageIndicator_strokeWidth = 7;
        public static final int CirclePageIndicator_selectTextColor = 8;
        public static final int CirclePageIndicator_showNumber = 9;
        public static final int CirclePageIndicator_textColor = 10;
        public static final int CirclePageIndicator_textSize = 11;
        public static final int[] TabPageIndicator = {0x7f01001b};
        public static final int TabPageIndicator_fillTabWidth = 0;
        public static final int[] TitlePageIndicator = {0x7f01000e, 0x7f01000f, 0x7f010010, 0x7f010011, 0x7f010012, 0x7f010013, 0x7f010014, 0x7f010015, 0x7f010016, 0x7f010017, 0x7f010018, 0x7f010019, 0x7f01001a};
        public static final int TitlePageIndicator_clipPadding = 0;
        public static final int TitlePageIndicator_footerColor = 1;
        public static final int TitlePageIndicator_footerLineHeight = 2;
        public static final int TitlePageIndicator_footerIndicatorStyle = 3;
        public static final int TitlePageIndicator_footerIndicatorHeight = 4;
        public static final int TitlePageIndicator_footerIndicatorUnderlinePadding = 5;
        public static final int TitlePageIndicator_footerPadding = 6;
        public static final int TitlePageIndicator_selectedColor = 7;
        public static final int TitlePageIndicator_selectedBold = 8;
        public static final int TitlePageIndicator_textColor = 9;
        public static final int TitlePageIndicator_textSize = 10;
        public static final int TitlePageIndicator_titlePadding = 11;
        public static final int TitlePageIndicator_topPadding = 12;

        public static final int[] ViewPagerIndicator = {0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003};
        public static final int ViewPagerIndicator_vpiCirclePageIndicatorStyle = 0;
        public static final int ViewPagerIndicator_vpiTitlePageIndicatorStyle = 1;
        public static final int ViewPagerIndicator_vpiTabPageIndicatorStyle = 2;
        public static final int ViewPagerIndicator_vpiTabTextStyle = 3;
    }
}

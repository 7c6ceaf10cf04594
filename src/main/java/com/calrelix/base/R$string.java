package com.calrelix.base;

/**
 * The string IDs use type byte 0x07. Declaration order does not follow entry order. For example,
 * about_copyright is 0x3a, while the entries after it in the file fall back to 0x12. Any new
 * string must be checked against every value in this class, not just its neighbours.
 */
public final class R$string {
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

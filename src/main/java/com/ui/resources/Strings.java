/*
 * Declares named int constants, with no methods or state, that callers use by name. Each field is
 * static final with a literal initializer, so Java inlines the number into every class that reads
 * it, and a changed value reaches only classes recompiled afterwards. The 144 fields use every
 * integer from 2131165184 to 2131165327 exactly once. Declaration order only loosely follows
 * numeric order, so the next free value cannot be read off the last line of a group; the first
 * unused number above the range is 2131165328.
 */
package com.ui.resources;

public final class Strings {
    
    /**
     * The about_ fields are scattered across the range: about_activity_name_extended is
     * 2131165225, while about_email and about_tel are 2131165186 and 2131165187. Neighbouring
     * declarations therefore say nothing about neighbouring values.
     */
    public static final int about_activity_name_extended = 2131165225;
    public static final int about_comments = 2131165193;
    public static final int about_copyright = 2131165242;
    public static final int about_email = 2131165186;
    public static final int about_email_label = 2131165195;
    public static final int about_tel = 2131165187;
    public static final int about_tel_label = 2131165196;
    public static final int about_translators = 2131165197;
    public static final int about_website_url = 2131165185;
    public static final int about_website_url_label = 2131165194;
    /**
     * At 2131165184, app_name is the lowest value in the class. Counting up from it by one through
     * 2131165327 touches every field exactly once.
     */
    public static final int app_name = 2131165184;
    public static final int menu_about = 2131165224;
    public static final int distribution_about = 2131165210;
    
    /**
     * distribution_aboutapp and distribution_update_app take 2131165240 and 2131165241. Most other
     * distribution_ fields sit at 2131165188 to 2131165191 and 2131165198 to 2131165223, and
     * distribution_filemanager_not_available stands apart at 2131165287.
     */
    public static final int distribution_aboutapp = 2131165240;
    public static final int distribution_aboutapp_not_available = 2131165211;
    public static final int distribution_aboutapp_package = 2131165190;
    public static final int distribution_aboutapp_website = 2131165191;
    public static final int distribution_download_market = 2131165216;
    public static final int distribution_download_market_message = 2131165214;
    public static final int distribution_download_message = 2131165215;
    public static final int distribution_download_title = 2131165218;
    public static final int distribution_download_web = 2131165217;
    public static final int distribution_eula_accept = 2131165200;
    public static final int distribution_eula_message = 2131165199;
    public static final int distribution_eula_refuse = 2131165201;
    public static final int distribution_eula_title = 2131165198;
    public static final int distribution_filemanager_not_available = 2131165287;
    public static final int distribution_info_activity_text = 2131165219;
    public static final int distribution_info_instructions = 2131165222;
    public static final int distribution_info_launch = 2131165220;
    public static final int distribution_info_not_available = 2131165221;
    public static final int distribution_launch_error = 2131165223;
    public static final int distribution_menu_update = 2131165206;
    public static final int distribution_name_and_version = 2131165202;
    public static final int distribution_newversion_continue = 2131165205;
    public static final int distribution_newversion_message = 2131165203;
    public static final int distribution_newversion_recent_changes = 2131165204;
    public static final int distribution_safe_not_available = 2131165212;
    public static final int distribution_safe_not_available_decrypt = 2131165213;
    public static final int distribution_update_app = 2131165241;
    public static final int distribution_update_box_text = 2131165207;
    public static final int distribution_update_check_now = 2131165208;
    public static final int distribution_update_checker_package = 2131165188;
    public static final int distribution_update_checker_website = 2131165189;
    public static final int distribution_update_error = 2131165209;
    /**
     * sdcardfull (2131165243), error_message_no_sdcard (2131165254), error_sdcard_no (2131165277)
     * and error_sd_full (2131165279) are four distinct values scattered over the range, so each
     * reference picks only its own number.
     */
    public static final int sdcardfull = 2131165243;
    public static final int download_entry_one = 2131165264;
    public static final int download_entry_two = 2131165265;
    public static final int download_market = 2131165285;
    public static final int download_offical = 2131165286;
    public static final int download_running = 2131165253;
    public static final int error_download_server = 2131165282;
    public static final int error_message_no_sdcard = 2131165254;
    public static final int error_sd_full = 2131165279;
    public static final int error_sdcard_no = 2131165277;
    public static final int erro_download = 2131165278;
    /** Internet Connect **/
    public static final int net_unconnected = 2131165280;
    /**
     * network_disconnect is 2131165281, one above net_unconnected just before it at 2131165280.
     */
    public static final int network_disconnect = 2131165281;
    public static final int no_information_available = 2131165239;
    /**
     * check_update through update_internet_no are consecutive, running from 2131165266 to
     * 2131165276 with one value per line in declaration order.
     */
    public static final int check_update = 2131165266;
    public static final int checking = 2131165267;
    public static final int check_dialog_title = 2131165268;
    public static final int check_dialog_msg = 2131165269;
    public static final int update_ok = 2131165270;
    public static final int update_cancel = 2131165271;
    public static final int update_no_need = 2131165272;
    public static final int update_server_error = 2131165273;
    public static final int update_check_error = 2131165274;
    public static final int update_wifi_noavailable = 2131165275;
    public static final int update_internet_no = 2131165276;

    public static final int company_name = 2131165192;

    /**
     * The toast_download_ fields and wifi_error run consecutively from 2131165244 to 2131165252,
     * while toast_now_downloading further down takes 2131165255.
     */
    public static final int toast_download_wifi_no_active = 2131165244;
    public static final int toast_download_no_internet = 2131165245;
    public static final int toast_download_update_now = 2131165246;
    public static final int toast_download_update_failure = 2131165247;
    public static final int toast_download_update_auto = 2131165248;
    public static final int toast_download_no_update = 2131165249;
    public static final int toast_download_checkupdateinfo_failure = 2131165250;
    public static final int toast_download_fail_copy = 2131165251;
    public static final int wifi_error = 2131165252;

    /**
     * In this block, declaration order and value order differ. update_sucess_message, declared
     * last among the update_ fields, is 2131165256, one below update_failure_message at
     * 2131165257.
     */
    public static final int toast_now_downloading = 2131165255;
	public static final int update_failure_message = 2131165257;
	public static final int update_info_title = 2131165258;
	public static final int update_info_message = 2131165259;
	public static final int update_info_positive = 2131165260;
	public static final int update_info_negative = 2131165261;
	public static final int update_download = 2131165262;
	public static final int start_download = 2131165263;
	public static final int update_sucess_message = 2131165256;
	/**
	 * The l_ fields cover 2131165226 to 2131165238 but are declared in a different order, for
	 * example l_info at 2131165233 before l_introduction at 2131165235 and l_recent_changes at
	 * 2131165234.
	 */
	public static final int l_info = 2131165233;
	public static final int l_introduction = 2131165235;
	public static final int l_website = 2131165236;
	public static final int l_recent_changes = 2131165234;
	public static final int l_contact_us = 2131165237;
	public static final int l_microblog = 2131165238;
	public static final int l_authors = 2131165226;
	public static final int l_documenters = 2131165227;
	public static final int l_credits = 2131165231;
	public static final int l_translators = 2131165228;
	public static final int l_international_translators = 2131165230;
	public static final int l_license = 2131165232;
	public static final int l_artists = 2131165229;
	
	/**
	 * These two values, 2131165283 and 2131165284, fall between error_download_server at
	 * 2131165282 and download_market at 2131165285, although they are declared far from both.
	 */
	public static final int choose_download_method=2131165283;
	public static final int choose_market=2131165284;
	/** Share **/
	public static final int share_title = 2131165288;
	/**
	 * From share_title down to the last field, each declaration is one higher than the one before,
	 * from 2131165288 to 2131165327. This is the longest stretch in the class where file order
	 * matches numeric order.
	 */
	public static final int share_weibo = 2131165289;
	public static final int share_message = 2131165290;
	public static final int share_other = 2131165291;
	public static final int sina_send_success = 2131165292;
	public static final int sina_send_fail = 2131165293;
	public static final int tencent_send_success = 2131165294;
	public static final int tencent_send_fail = 2131165295;
	public static final int share_dialog_title = 2131165296;
	public static final int share_dialog_message = 2131165297;
	public static final int share_choose_weibo = 2131165298;
	public static final int share_noitem = 2131165299;
	public static final int clean_sina = 2131165300;
	public static final int clean_tencent = 2131165301;
	public static final int bind_sina = 2131165302;
	public static final int bind_tencent = 2131165303;
	public static final int feedack_title = 2131165304;
	public static final int contact_hint = 2131165305;
	public static final int idea_hint = 2131165306;
	public static final int feedack_button = 2131165307;
	public static final int feedack_sending = 2131165308;
	public static final int feedback_send_success = 2131165309;
	public static final int feedback_send_fail = 2131165310;
	public static final int fill_all = 2131165311;
	public static final int fill_suggestions = 2131165312;
	public static final int fill_contact = 2131165313;
	
	
	public static final int check_intnet = 2131165314;
	public static final int attention = 2131165315;
	public static final int delete_all = 2131165316;
	public static final int ok = 2131165317;
	public static final int cancel = 2131165318;
	public static final int send = 2131165319;
	public static final int close = 2131165320;
	public static final int please_login = 2131165321;
	public static final int send_sucess = 2131165322;
	public static final int send_failed = 2131165323;
	/**
	 * Strings.del_pic (2131165324) and Drawables.del_pic (2130837577) are different constants with
	 * the same simple name. If both are statically imported, an unqualified use of del_pic is
	 * ambiguous and will not compile.
	 */
	public static final int del_pic = 2131165324;
	public static final int loading = 2131165325;
	public static final int send_sms_fail = 2131165326;
	/**
	 * message_come_from_flag holds 2131165327, the highest value in the class.
	 */
	public static final int message_come_from_flag = 2131165327;
}

/*
 * Declares named int constants, with no methods or state, giving callers fixed numbers to use by
 * name. Each field is a compile-time constant that is inlined into the classes reading it. Every
 * value here is distinct, so any of them can appear together as case labels in one switch. The
 * values lie between 2131296256 and 2131296478 but are not declared in numeric order. Some names,
 * such as icon and background, also exist in other classes of this package with different values,
 * so they are only unambiguous when qualified by their class.
 */
package com.ui.resources;

public final class Ids {
	public static final int pager_header = 2131296275;
	public static final int pager = 2131296276;
	public static final int indicator = 2131296280;
	public static final int none = 2131296258;
    /**
     * horizontal, vertical, none, triangle and underline hold the five lowest values, 2131296256
     * to 2131296260. They are declared out of numeric order, with none placed first.
     */
    public static final int horizontal = 2131296256;
    public static final int vertical = 2131296257;
    /**
     * descripition (2131296475) and the description field further down (2131296312) are separate
     * fields with different numbers, so the spelling used decides which value a caller gets.
     */
    public static final int descripition = 2131296475;
    public static final int icon = 2131296476;
    public static final int triangle = 2131296259;
    public static final int underline = 2131296260;
    public static final int a_item =2131296261;
    public static final int b_item =2131296262;
    
    public static final int description = 2131296312;
    public static final int drawable = 2131296313;
    public static final int text = 2131296314;
    
    /**
     * This group is not in value order: text1 is 2131296323, one below container1, and text2 is
     * 2131296326, one below container2.
     */
    public static final int container1 = 2131296324;
    public static final int text1 = 2131296323;
    public static final int imageview = 2131296325;
    public static final int container2 = 2131296327;
    public static final int text2 = 2131296326;
    public static final int button1 = 2131296328;
    public static final int space = 2131296329;
    public static final int button2 = 2131296330;
    public static final int background = 2131296331;
    
    public static final int llImage = 2131296422;
    public static final int image_back = 2131296387;
    public static final int content_text = 2131296388;
    
    public static final int nf_img = 2131296381;
    public static final int nf_percent = 2131296382;
    public static final int nf_txt = 2131296383;
    public static final int nf_bar = 2131296384;
    public static final int nf_app_name = 2131296385;
    public static final int relativeParenet=2131296386;
    
    public static final int enter = 2131296358;
    
    public static final int subtitle = 2131296436;
    public static final int subtext = 2131296435;
    public static final int progress_bar = 2131296401;
    public static final int separator_text = 2131296408;
    
    public static final int contact_edit = 2131296344;
    public static final int idea_edit= 2131296345;
    public static final int send_button = 2131296346;
    public static final int use_image = 2131296412;
    public static final int screenshot=2131296411;
    public static final int edit=2131296409;
    public static final int image_layout=2131296410;
    public static final int sina_weibo_button = 2131296413;
    public static final int sina_checkbox = 2131296414;
    public static final int tencent_weibo_button = 2131296415;
    public static final int tencent_checkbox = 2131296416;
    public static final int message_button = 2131296417;
    public static final int other_button = 2131296418;
    
    public static final int rlTitle = 2131296419;
    public static final int rlTotal = 2131296423;
    public static final int btnClose = 2131296420;
    public static final int btnSend = 2131296421;
    public static final int flPic = 2131296426;
    public static final int ivImage = 2131296427;
    public static final int ivDelPic = 2131296428;
    public static final int etEdit = 2131296429;
    /**
     * These two fields fill 2131296424 and 2131296425. Together with rlTitle, btnClose, btnSend,
     * llImage (declared higher up), rlTotal and the pic and edit fields, they cover 2131296419 to
     * 2131296429 with no gaps once sorted.
     */
    public static final int ll_text_limit_unit = 2131296424;
    public static final int tv_text_limit = 2131296425;
    
    /**
     * cancelTencent, two lines below, holds 2131296478, the highest value in the class.
     */
    public static final int thumbnail = 2131296474;
    public static final int cancelSina = 2131296477;
    public static final int cancelTencent=2131296478;
}

package com.calrelix.base;

/**
 * The view IDs use type byte 0x09 and are listed out of numeric order. Both horizontal
 * (0x7f090000) and vertical (0x7f090001) are defined here, as are none, triangle and underline
 * (entries 2 to 4).
 */
public final class R$id {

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

package com.calrelix.base;

/**
 * The style IDs use type byte 0x08. Underscores in the names stand for the dots in the style
 * hierarchy, so ItemView_TextItemView is ItemView.TextItemView. Entries run from 0x0001 to 0x002a,
 * and entry 0x0000 is unused here.
 */
public final class R$style {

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

package com.calrelix.base;

/** Attribute declarations */
public final class R$attr {

/**
 * All attribute IDs use type byte 0x01 and run from entry 0x0000 to 0x001b with no gaps.
 * R$styleable copies these exact numbers into its int arrays. Changing a value here without
 * changing R$styleable to match breaks those lookups.
 */
public static final int vpiCirclePageIndicatorStyle=0x7f010000;
public static final int vpiTitlePageIndicatorStyle=0x7f010001;
public static final int vpiTabPageIndicatorStyle=0x7f010002;
public static final int vpiTabTextStyle=0x7f010003;
/**
 * The entries from centered (0x7f010004) through showNumber (0x7f01000d) are, in this order, the
 * first ten members of R$styleable.CirclePageIndicator.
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
 * order, the thirteen members of R$styleable.TitlePageIndicator.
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

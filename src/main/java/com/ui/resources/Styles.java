/*
 * Declares named int constants, with no methods or state, each a compile-time constant that is
 * inlined into any class reading it. The values run from 2131230720 to 2131230764, with every
 * integer in that span used exactly once. The fields are declared in a different order from their
 * values: the AppTheme, Theme_ and Widget_ entries hold the lowest numbers, 2131230720 to
 * 2131230728, yet are placed at the end.
 */
package com.ui.resources;

public final class Styles {
	/**
	 * TextAppearance_TabPageIndicator is 2131230729, the first value after the Theme_ and Widget_
	 * block declared at the bottom of the class.
	 */
	public static final int TextAppearance_TabPageIndicator = 2131230729;
	public static final int TextAppearance = 2131230730;
	public static final int TextAppearance_Large = 2131230731;
	public static final int TextAppearance_Eula = 2131230732;
	public static final int TextAppearance_Eula_Small = 2131230733;
	public static final int TextAppearance_Medium = 2131230734;
	public static final int TextAppearance_Small = 2131230735;
	public static final int TextAppearance_Separator = 2131230736;
	/**
	 * ItemView and the ItemView_ fields below it start at 2131230737. Declaration order matches
	 * value order up to ItemView_SubtitleItemView_Subtitle at 2131230754.
	 */
	public static final int ItemView = 2131230737;
	public static final int ItemView_TextItemView = 2131230738;
	public static final int ItemView_LongTextItemView = 2131230739;
	public static final int ItemView_DescriptionItemView = 2131230740;
	public static final int ItemView_CopyrightItemView = 2131230741;
	public static final int ItemView_CopyrightItemView_Text = 2131230742;
	public static final int ItemView_SeparatorItemView = 2131230743;
	public static final int ItemView_DrawableItemView = 2131230744;
	public static final int ItemView_ImageHasBGItemView = 2131230745;
	public static final int ItemView_DrawableItemView_Drawable = 2131230746;
	public static final int ItemView_ImageHasBGItemView_Drawable = 2131230747;
	public static final int ItemView_DrawableItemView_Text = 2131230748;
	public static final int ItemView_ProgressItemView = 2131230749;
	public static final int ItemView_ProgressItemView_ProgressBar = 2131230750;
	public static final int ItemView_ProgressItemView_Text = 2131230751;
	public static final int ItemView_SubtitleItemView = 2131230752;
	public static final int ItemView_SubtitleItemView_Text = 2131230753;
	public static final int ItemView_SubtitleItemView_Subtitle = 2131230754;
	/**
	 * ItemView_SubtextItemView (2131230755) is declared after its _Text and _Subtext fields
	 * (2131230756 and 2131230757). The Thumbnail group is inverted the same way:
	 * ItemView_ThumbnailItemView is 2131230758, with _Text, _Subtitle and _Thumbnail at
	 * 2131230759, 2131230760 and 2131230761.
	 */
	public static final int ItemView_SubtextItemView_Text = 2131230756;
	public static final int ItemView_SubtextItemView_Subtext = 2131230757;
	public static final int ItemView_SubtextItemView = 2131230755;
	public static final int ItemView_ThumbnailItemView_Thumbnail = 2131230761;
	public static final int ItemView_ThumbnailItemView_Text = 2131230759;
	public static final int ItemView_ThumbnailItemView_Subtitle = 2131230760;
	public static final int ItemView_ThumbnailItemView = 2131230758;
	/**
	 * About, ContentOverlay and Transparent take 2131230762 to 2131230764, the top of the range.
	 */
	public static final int About = 2131230762;
	public static final int ContentOverlay = 2131230763;
	public static final int Transparent = 2131230764;
	/**
	 * AppTheme holds 2131230720, the lowest value, even though it is declared near the end. The
	 * Theme_PageIndicator_No_Title field continues at 2131230721 and Widget_PageIndicator_No_Title
	 * at 2131230722.
	 */
	public static final int AppTheme = 2131230720;
	
	/** No title page indicator theme **/
	public static final int Theme_PageIndicator_No_Title = 2131230721;
	public static final int Widget_PageIndicator_No_Title = 2131230722;

	/**
	 * Theme_PageIndicatorDefaults and the Widget fields after it take 2131230723 to 2131230728,
	 * which ends one below TextAppearance_TabPageIndicator at the top of the class.
	 */
	public static final int Theme_PageIndicatorDefaults = 2131230723;
	public static final int Widget = 2131230724;
	public static final int Widget_CirclePageIndicator = 2131230725;
	public static final int Widget_TitlePageIndicator = 2131230726;
	public static final int Widget_TabPageIndicator = 2131230727;
	public static final int Widget_TabPageIndicator_Text = 2131230728;
}

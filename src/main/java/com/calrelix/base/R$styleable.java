package com.calrelix.base;

public final class R$styleable {
	
	/**
	 * The four elements are R$attr.vpiCirclePageIndicatorStyle, vpiTitlePageIndicatorStyle,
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

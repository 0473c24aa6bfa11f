package androidx.cardview;

public final class R {
  private R() {}

  public static final class attr {
    /** <p>Must be a color value, in form of "<code>#<i>rgb</i></code>", 
      "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or 
      "<code>#<i>aarrggbb</i></code>".
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardBackgroundColor
    */
    public static final int cardBackgroundColor = 0x7f040085;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardCornerRadius
    */
    public static final int cardCornerRadius = 0x7f040086;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardElevation
    */
    public static final int cardElevation = 0x7f040087;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardMaxElevation
    */
    public static final int cardMaxElevation = 0x7f040089;
    /** <p>Must be a boolean value, either "<code>true</code>" or 
      "<code>false</code>".
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardPreventCornerOverlap
    */
    public static final int cardPreventCornerOverlap = 0x7f04008a;
    /** <p>Must be a boolean value, either "<code>true</code>" or 
      "<code>false</code>".
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardUseCompatPadding
    */
    public static final int cardUseCompatPadding = 0x7f04008b;
    /** <p>Reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardViewStyle
    */
    public static final int cardViewStyle = 0x7f04008c;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPadding
    */
    public static final int contentPadding = 0x7f0400f9;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingBottom
    */
    public static final int contentPaddingBottom = 0x7f0400fa;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingLeft
    */
    public static final int contentPaddingLeft = 0x7f0400fc;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingRight
    */
    public static final int contentPaddingRight = 0x7f0400fd;
    /** <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingTop
    */
    public static final int contentPaddingTop = 0x7f0400ff;

    private attr() {}
  }

  public static final class color {
    /** 
     * Default color of background in case of transparent CardView content. This
     *         is black in light theme and white in dark theme.
     *       
     Default color of background in case of transparent CardView content. This
        is black in light theme and white in dark theme.
      */
    public static final int cardview_dark_background = 0x7f060031;
    /** 
     * Default color of background in case of transparent CardView content. This
     *         is black in light theme and white in dark theme.
     *       
     Default color of background in case of transparent CardView content. This
        is black in light theme and white in dark theme.
      */
    public static final int cardview_light_background = 0x7f060032;
    /** 
     * Default color of shadow around CardView, if elevation is not supported by
     * the platform.
     *       
     Default color of shadow around CardView, if elevation is not supported by
    the platform.
      */
    public static final int cardview_shadow_end_color = 0x7f060033;
    /** 
     * Default color of shadow around CardView, if elevation is not supported by
     * the platform.
     *       
     Default color of shadow around CardView, if elevation is not supported by
    the platform.
      */
    public static final int cardview_shadow_start_color = 0x7f060034;

    private color() {}
  }

  public static final class dimen {
    /** 
     * Size of the small padding gap between shadow edge and content.
     *           For dark theme this is the size of the gap between content and
        first light edge.
     *       
     Size of the small padding gap between shadow edge and content.
                For dark theme this is the size of the gap between content and
           first light edge.
      */
    public static final int cardview_compat_inset_shadow = 0x7f070056;
    /** 
     * Default elevation of a CardView over its parent. If the CardView
     * implementation supports elevation, this value is its z direction.
     * Otherwise, it is emulated on older devices using shadows.
     *       
     Default elevation of a CardView over its parent. If the CardView
    implementation supports elevation, this value is its z direction.
    Otherwise, it is emulated on older devices using shadows.
      */
    public static final int cardview_default_elevation = 0x7f070057;
    /** 
     * Default corner radius of a CardView as both a dimension resource and
     * a float in pixels.
     *       
     Default corner radius of a CardView as both a dimension resource and
    a float in pixels.
      */
    public static final int cardview_default_radius = 0x7f070058;

    private dimen() {}
  }

  public static final class style {
    /** 
     * Base attribute values for CardView styles. Use {@code
     * widget_CardView} for declaring defaults for CardView
     *         in themes. Pre-Lollipop devices will make use of the values here.
     *         Lollipop and up will use the default values {@code
     * @android:style/Widget.CardView}.
     *       
     Base attribute values for CardView styles. Use {@code
    &lt;style name="..."&gt;&lt;item
    name="cardViewStyle"&gt;@style/widget_CardView&lt;/item&gt;&lt;/style&gt;}
    for declaring defaults for CardView
    in themes. Pre-Lollipop devices will make use of the values here.
    Lollipop and up will use the default values {@code
    &lt;style name="@android:style/Widget.CardView"&gt;}.
      */
    public static final int Base_CardView = 0x7f12000e;
    /** Default theme for the CardView.  Inherits from the platform
         LightTheme instead of {@code android:cardViewStyle} so
         that it can be used in LightTheme layouts directly. 
    <p>Item Name: androidx.cardview:attr/cardViewStyle
      */
    public static final int CardView = 0x7f1200e3;
    /** Platform-specific theme for CardView under the DeviceDefault theme. 
    <p>Item Name: androidx.cardview:attr/cardViewStyle
      */
    public static final int CardView_Dark = 0x7f1200e4;
    /** Platform-specific theme for CardView under the DeviceDefault.Light theme. 
    <p>Item Name: androidx.cardview:attr/cardViewStyle
      */
    public static final int CardView_Light = 0x7f1200e5;

    private style() {}
  }

  public static final class styleable {
    /** Attributes that can be used with a CardView.
    <p>Includes the following attributes:</p>
    <table>
    <colgroup align="left" />
    <colgroup align="left" />
    <tr><th>Attribute</th><th>Description</th></tr>
    <tr><td><code>{@link #CardView_android_minHeight android:minHeight}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_android_minWidth android:minWidth}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_cardBackgroundColor androidx.cardview:cardBackgroundColor}</code></td><td>Must be a color value, in form of "<code>#<i>rgb</i></code>", "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or "<code>#<i>aarrggbb</i></code>".</td></tr>
    <tr><td><code>{@link #CardView_cardCornerRadius androidx.cardview:cardCornerRadius}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_cardElevation androidx.cardview:cardElevation}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_cardMaxElevation androidx.cardview:cardMaxElevation}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_cardPreventCornerOverlap androidx.cardview:cardPreventCornerOverlap}</code></td><td>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</td></tr>
    <tr><td><code>{@link #CardView_cardUseCompatPadding androidx.cardview:cardUseCompatPadding}</code></td><td>Must be a boolean value, either "<code>true</code>" or "<code>false</code>".</td></tr>
    <tr><td><code>{@link #CardView_contentPadding androidx.cardview:contentPadding}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_contentPaddingBottom androidx.cardview:contentPaddingBottom}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_contentPaddingLeft androidx.cardview:contentPaddingLeft}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_contentPaddingRight androidx.cardview:contentPaddingRight}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    <tr><td><code>{@link #CardView_contentPaddingTop androidx.cardview:contentPaddingTop}</code></td><td>Must be a dimension value, which is a floating point number appended with a units identifier such as<code>14.5sp</code>.</td></tr>
    </table>
    @see #CardView_android_minHeight
    @see #CardView_android_minWidth
    @see #CardView_cardBackgroundColor
    @see #CardView_cardCornerRadius
    @see #CardView_cardElevation
    @see #CardView_cardMaxElevation
    @see #CardView_cardPreventCornerOverlap
    @see #CardView_cardUseCompatPadding
    @see #CardView_contentPadding
    @see #CardView_contentPaddingBottom
    @see #CardView_contentPaddingLeft
    @see #CardView_contentPaddingRight
    @see #CardView_contentPaddingTop
     */
    public static final int[] CardView = {
      0x101013f, 0x1010140, 0x7f040085, 0x7f040086,
      0x7f040087, 0x7f040089, 0x7f04008a, 0x7f04008b,
      0x7f0400f9, 0x7f0400fa, 0x7f0400fc, 0x7f0400fd,
      0x7f0400ff
    };
    /** This symbol is the offset where the {@link android.R.attr#minHeight}
      attribute's value can be found in the {@link #CardView} array.
      @attr name android:minHeight
    */
    public static final int CardView_android_minHeight = 1;
    /** This symbol is the offset where the {@link android.R.attr#minWidth}
      attribute's value can be found in the {@link #CardView} array.
      @attr name android:minWidth
    */
    public static final int CardView_android_minWidth = 0;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#cardBackgroundColor}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a color value, in form of "<code>#<i>rgb</i></code>", 
      "<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or 
      "<code>#<i>aarrggbb</i></code>".
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardBackgroundColor
    */
    public static final int CardView_cardBackgroundColor = 2;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#cardCornerRadius}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardCornerRadius
    */
    public static final int CardView_cardCornerRadius = 3;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#cardElevation}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardElevation
    */
    public static final int CardView_cardElevation = 4;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#cardMaxElevation}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardMaxElevation
    */
    public static final int CardView_cardMaxElevation = 5;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#cardPreventCornerOverlap}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a boolean value, either "<code>true</code>" or 
      "<code>false</code>".
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardPreventCornerOverlap
    */
    public static final int CardView_cardPreventCornerOverlap = 6;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#cardUseCompatPadding}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a boolean value, either "<code>true</code>" or 
      "<code>false</code>".
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:cardUseCompatPadding
    */
    public static final int CardView_cardUseCompatPadding = 7;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#contentPadding}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPadding
    */
    public static final int CardView_contentPadding = 8;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingBottom}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingBottom
    */
    public static final int CardView_contentPaddingBottom = 9;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingLeft}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingLeft
    */
    public static final int CardView_contentPaddingLeft = 10;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingRight}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingRight
    */
    public static final int CardView_contentPaddingRight = 11;
    /** This symbol is the offset where the {@link androidx.cardview.R.attr#contentPaddingTop}
      attribute's value can be found in the {@link #CardView} array.


      <p>Must be a dimension value, which is a floating point number appended 
      with a units identifier such as<code>14.5sp</code>.
      Available units are: px (pixels), dp (density-independent pixels), 
      sp (scaled pixels based on preferred font size), in (inches), and 
      mm (millimeters).
      
      <p>This may also be a reference to a resource (in the form 
      "<code>@[<i>package</i>:]<i>type</i>:<i>name</i></code>") or 
      theme attribute (in the form 
      "<code>?[<i>package</i>:][<i>type</i>:]<i>name</i></code>") 
      containing a value of this type.
      @attr name androidx.cardview:contentPaddingTop
    */
    public static final int CardView_contentPaddingTop = 12;

    private styleable() {}
  }
}

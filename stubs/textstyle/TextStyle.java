// Stand-in for HtmlSpanner's Style (net.nightwhistler.htmlspanner, not served by Maven Central):
// an unchanging text style; each with... call gives a changed copy.
package textstyle;

import style.TextStyleValue;

/**
 * Each with... method copies every field into a new instance through copy(), changes that one
 * field and returns the copy, so the receiver never changes and unset fields stay null; only
 * alignment and border colour can be read back.
 */
public class TextStyle {

    public enum Alignment { LEFT, CENTER, RIGHT }

    /** The font variant a style rule may set (app.sale.filter.SalePageQueryFilter). */
    public enum Variant { }

    private Alignment alignment;

    private Integer borderColor;

    private Integer size;

    private TextStyleValue textColor;

    private Variant variant;

    private TextStyleValue priceStyle;

    private TextStyleValue rangeStyle;

    private TextStyleValue minStyle;

    private TextStyleValue maxStyle;

    public TextStyle() {
    }

    /**
     * A field added to this class must also be copied here, or every with... call drops it.
     */
    private TextStyle copy() {
        TextStyle style = new TextStyle();
        style.alignment = alignment;
        style.borderColor = borderColor;
        style.size = size;
        style.textColor = textColor;
        style.variant = variant;
        style.priceStyle = priceStyle;
        style.rangeStyle = rangeStyle;
        style.minStyle = minStyle;
        style.maxStyle = maxStyle;
        return style;
    }

    public Alignment getAlignment() {
        return alignment;
    }

    public Integer getBorderColor() {
        return borderColor;
    }

    public TextStyle withAlignment(Alignment alignment) {
        TextStyle style = copy();
        style.alignment = alignment;
        return style;
    }

    public TextStyle withBorderColor(Integer borderColor) {
        TextStyle style = copy();
        style.borderColor = borderColor;
        return style;
    }

    public TextStyle withSize(Integer size) {
        TextStyle style = copy();
        style.size = size;
        return style;
    }

    public TextStyle withTextColor(TextStyleValue textColor) {
        TextStyle style = copy();
        style.textColor = textColor;
        return style;
    }

    public TextStyle withVariant(Variant variant) {
        TextStyle style = copy();
        style.variant = variant;
        return style;
    }

    public TextStyle withPriceStyle(TextStyleValue priceStyle) {
        TextStyle style = copy();
        style.priceStyle = priceStyle;
        return style;
    }

    public TextStyle withRangeStyle(TextStyleValue rangeStyle) {
        TextStyle style = copy();
        style.rangeStyle = rangeStyle;
        return style;
    }

    public TextStyle withMinStyle(TextStyleValue minStyle) {
        TextStyle style = copy();
        style.minStyle = minStyle;
        return style;
    }

    public TextStyle withMaxStyle(TextStyleValue maxStyle) {
        TextStyle style = copy();
        style.maxStyle = maxStyle;
        return style;
    }
}

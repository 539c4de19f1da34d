/*
 * A style rule holding four optional text style values. apply starts from the given style and
 * layers on each non-null value in the order price, range, min, max. When all four are null, the
 * input style is returned as is.
 */
package app.sale.filter;

import htmlrender.RenderState;
import textstyle.TextStyle;
import style.TextStyleValue;

/**
 * Style rule that applies the price, range, min and max styles, each only when set.
 */
public final class PriceRangeQueryFilter implements StyleParser.StyleRule {

    public final TextStyleValue priceStyle;

    public final TextStyleValue rangeStyle;

    public final TextStyleValue minStyle;

    public final TextStyleValue maxStyle;

    public PriceRangeQueryFilter(
            TextStyleValue priceStyle,
            TextStyleValue rangeStyle,
            TextStyleValue minStyle,
            TextStyleValue maxStyle) {
        this.priceStyle = priceStyle;
        this.rangeStyle = rangeStyle;
        this.minStyle = minStyle;
        this.maxStyle = maxStyle;
    }

    @Override
    public final TextStyle apply(TextStyle style, RenderState state) {
        // Each with call's return value replaces result, so each later call works on the style
        // returned by the earlier one.
        TextStyle result = style;

        if (priceStyle != null) {
            result = result.withPriceStyle(priceStyle);
        }

        if (rangeStyle != null) {
            result = result.withRangeStyle(rangeStyle);
        }

        if (minStyle != null) {
            result = result.withMinStyle(minStyle);
        }

        if (maxStyle != null) {
            result = result.withMaxStyle(maxStyle);
        }

        return result;
    }

}

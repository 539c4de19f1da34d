/*
 * Holds an optional size, text color and variant. apply chains the non-null ones onto the incoming
 * style in that order and returns the input unchanged when all three are null.
 */
package app.sale.filter;

import htmlrender.RenderState;
import textstyle.TextStyle;
import style.TextStyleValue;

/**
 * Style rule that applies a size, a text color and a variant, each only when set.
 */
public final class SalePageQueryFilter implements StyleParser.StyleRule {

    /**
     * A boxed Integer so that null can stand for no size.
     */
    public final Integer size;

    public final TextStyleValue textColor;

    public final TextStyle.Variant variant;

    public SalePageQueryFilter(Integer size, TextStyleValue textColor, TextStyle.Variant variant) {
        this.size = size;
        this.textColor = textColor;
        this.variant = variant;
    }

    @Override
    public final TextStyle apply(TextStyle style, RenderState state) {
        TextStyle result = style;

        if (size != null) {
            result = result.withSize(size);
        }

        if (textColor != null) {
            result = result.withTextColor(textColor);
        }

        if (variant != null) {
            result = result.withVariant(variant);
        }

        return result;
    }

}

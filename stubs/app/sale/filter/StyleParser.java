// Stand-in for HtmlSpanner's CSS compiler (net.nightwhistler.htmlspanner's CSSCompiler, not served
// by Maven Central): the rule for one property of a style="..." attribute, for the properties the
// stand-in's TextStyle holds (text-align, border-color); null for any other.
package app.sale.filter;

import android.graphics.Color;

import htmlrender.RenderState;
import textstyle.TextStyle;

public final class StyleParser {

    public interface StyleRule {
        TextStyle apply(TextStyle style, RenderState renderer);
    }

    /** One option of a filter group's section (app.sale.filter.FilterGroup). */
    public interface StyleEntry {
    }

    private StyleParser() {
    }

    public static StyleRule getRule(String key, String value) {
        if ("text-align".equals(key)) {
            for (TextStyle.Alignment alignment : TextStyle.Alignment.values()) {
                if (alignment.name().equalsIgnoreCase(value)) {
                    return (style, renderer) -> style.withAlignment(alignment);
                }
            }
        } else if ("border-color".equals(key)) {
            try {
                int color = Color.parseColor(value);
                return (style, renderer) -> style.withBorderColor(color);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
}

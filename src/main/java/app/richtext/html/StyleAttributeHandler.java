/*
 * Applies the declarations in an element's style attribute to the TextStyle before delegating.
 * Parsing is skipped when the render state turns off inline styles or the attribute is absent.
 * Each semicolon-separated declaration is split on a colon, lowercased and trimmed. It is looked
 * up through StyleParser.getRule, and any rule found is applied in order; unknown properties are
 * ignored.
 */
package app.richtext.html;

import android.text.SpannableStringBuilder;
import android.util.Log;

import app.sale.filter.StyleParser;
import htmlrender.SpanSink;

import org.htmlcleaner.TagNode;

import htmltags.TagHandler;
import textstyle.TextStyle;

public final class StyleAttributeHandler extends DelegatingTagHandler {
    public StyleAttributeHandler(TagHandler child) {
        super(child);
    }

    @Override
    public final void handleTag(TagNode tag, SpannableStringBuilder out, int start, int end, TextStyle style, SpanSink sink) {
        String styleAttribute = tag.getAttributeByName("style");
        if (!renderState.parseInlineStyles || styleAttribute == null) {
            super.handleTag(tag, out, start, end, style, sink);
        } else {
            // String.split drops trailing empty strings, so a trailing ";" as in "color:red;" adds
            // no extra declaration.
            String[] styles = styleAttribute.split(";");
            TextStyle currentStyle = style;
            for (String styleString : styles) {
                String[] items = styleString.split(":");
                // A declaration without exactly one colon discards every change, including earlier
                // ones, and uses the incoming style. For example, "color:red; " fails on the final
                // " ", and a value that itself contains a colon splits into three parts and fails
                // the same way.
                if (items.length != 2) {
                    Log.e("StyleAttributeHandler", "Could not parse attribute: " + styleAttribute);
                    currentStyle = style;
                    break;
                }

                String key = items[0].toLowerCase().trim();
                // The value is lowercased too, so rules see case-insensitive values.
                String value = items[1].toLowerCase().trim();
                StyleParser.StyleRule rule = StyleParser.getRule(key, value);
                if (rule != null) {
                    // Rules chain: each one receives the style produced by the previous one, plus
                    // the shared renderState.
                    currentStyle = rule.apply(currentStyle, renderState);
                }
            }

            super.handleTag(tag, out, start, end, currentStyle, sink);
        }
    }
}

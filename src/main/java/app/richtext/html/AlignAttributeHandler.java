/*
 * Wraps a tag handler and reads an element's align attribute. For right, center or left in any
 * letter case, it passes the result of style.withAlignment with that alignment to the wrapped
 * handler. Any other or missing value passes the style unchanged.
 */
package app.richtext.html;

import android.text.SpannableStringBuilder;

import htmlrender.SpanSink;

import org.htmlcleaner.TagNode;

import htmltags.TagHandler;
import textstyle.TextStyle;

public final class AlignAttributeHandler extends DelegatingTagHandler {
    public AlignAttributeHandler(TagHandler child) {
        super(child);
    }

    @Override
    public final void handleTag(TagNode tag, SpannableStringBuilder out, int start, int end, TextStyle style, SpanSink sink) {
        // A missing attribute gives null, and equalsIgnoreCase on each literal returns false for
        // it, so no null check is needed. For example, align="Center" selects CENTER.
        String alignAttribute = tag.getAttributeByName("align");
        if ("right".equalsIgnoreCase(alignAttribute)) {
            style = style.withAlignment(TextStyle.Alignment.RIGHT);
        } else if ("center".equalsIgnoreCase(alignAttribute)) {
            style = style.withAlignment(TextStyle.Alignment.CENTER);
        } else if ("left".equalsIgnoreCase(alignAttribute)) {
            style = style.withAlignment(TextStyle.Alignment.LEFT);
        }

        // Delegation happens in every case, including unrecognised values.
        super.handleTag(tag, out, start, end, style, sink);
    }
}

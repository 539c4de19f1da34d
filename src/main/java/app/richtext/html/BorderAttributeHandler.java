/*
 * When an element carries a border attribute, with any value including empty, adds a BorderSpan
 * over start to end to the sink. It then always delegates to the wrapped handler with the style
 * unchanged.
 */
package app.richtext.html;

import android.text.SpannableStringBuilder;

import htmlrender.SpanSink;

import org.htmlcleaner.TagNode;

import htmltags.TagHandler;
import spans.BorderSpan;
import textstyle.TextStyle;

public final class BorderAttributeHandler extends DelegatingTagHandler {
    public BorderAttributeHandler(TagHandler child) {
        super(child);
    }

    @Override
    public final void handleTag(TagNode tag, SpannableStringBuilder out, int start, int end, TextStyle style, SpanSink sink) {
        String border = tag.getAttributeByName("border");
        if (border != null) {
            // borderMode comes from the renderState that setRenderer stored on this wrapper.
            sink.addSpan(start, end, new BorderSpan(style, start, end, renderState.borderMode));
        }
        super.handleTag(tag, out, start, end, style, sink);
    }
}

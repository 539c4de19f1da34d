/*
 * Base for wrappers that each inspect one attribute and then forward to a wrapped TagHandler, so
 * several can be chained around one handler. Text handling, renderer setup and tag handling pass
 * to the child only when it is non-null. setRenderer also keeps the renderer for the subclasses'
 * own handleTag logic.
 */
package app.richtext.html;

import android.text.SpannableStringBuilder;

import htmlrender.RenderState;
import htmlrender.SpanSink;

import org.htmlcleaner.TagNode;

import htmltags.TagHandler;
import textstyle.TextStyle;

// Forwards all handling to the wrapped child handler, if any.
public class DelegatingTagHandler extends TagHandler {

    public final TagHandler child;

    public DelegatingTagHandler(TagHandler child) {
        // The superclass gets a new default TextStyle. The span style callers read comes from the
        // child through getSpanStyle.
        super(new TextStyle());
        this.child = child;
    }

    @Override
    public final void handleText(TagNode node, SpannableStringBuilder out, SpanSink sink) {
        if (child != null) {
            child.handleText(node, out, sink);
        }
    }

    @Override
    public final void setRenderer(RenderState renderer) {
        // Stored here as well as on the child because subclasses read renderState, such as
        // borderMode and parseInlineStyles, in handleTag.
        renderState = renderer;
        if (child != null) {
            child.setRenderer(renderer);
        }
    }

    @Override
    public final TextStyle getSpanStyle() {
        // Unlike the other forwarding methods this does not test child, so it requires a non-null
        // child.
        return child.getSpanStyle();
    }

    @Override
    public void handleTag(TagNode tag, SpannableStringBuilder out, int start,
                                 int end, TextStyle style, SpanSink sink) {
        // Not final, so subclasses override it, adjust the style or sink, and call super to reach
        // the child.
        if (child != null) {
            child.handleTag(tag, out, start, end, style, sink);
        }
    }
}

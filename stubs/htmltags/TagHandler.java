// Stand-in for HtmlSpanner's tag handler (net.nightwhistler.htmlspanner's TagNodeHandler; the library
// is not served by Maven Central): the members app.richtext.html's handlers call. A handler styles
// the text of one HTML tag; its renderer is the spanner run that holds the settings.
package htmltags;

import android.text.SpannableStringBuilder;

import htmlrender.RenderState;
import htmlrender.SpanSink;

import org.htmlcleaner.TagNode;

import textstyle.TextStyle;

public abstract class TagHandler {

    protected RenderState renderState;

    private final TextStyle spanStyle;

    public TagHandler(TextStyle spanStyle) {
        this.spanStyle = spanStyle;
    }

    public void setRenderer(RenderState renderer) {
        renderState = renderer;
    }

    /** The style this handler gives its tag's text. */
    public TextStyle getSpanStyle() {
        return spanStyle;
    }

    /** Called for a text node inside the tag; a handler that does not change text leaves it. */
    public void handleText(TagNode node, SpannableStringBuilder out, SpanSink sink) {
    }

    /** Styles the tag's text, out[start, end), in the given style, adding its spans to the sink. */
    public abstract void handleTag(TagNode tag, SpannableStringBuilder out, int start, int end, TextStyle style, SpanSink sink);
}

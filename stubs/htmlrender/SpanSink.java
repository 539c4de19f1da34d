// Stand-in for HtmlSpanner's span stack (net.nightwhistler.htmlspanner, not served by Maven
// Central): the handlers hand it their spans, which it sets on the text being built.
package htmlrender;

import android.text.Spannable;
import android.text.Spanned;

public class SpanSink {

    private final Spannable text;

    public SpanSink(Spannable text) {
        this.text = text;
    }

    public void addSpan(int start, int end, Object span) {
        if (end > start) {
            text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}

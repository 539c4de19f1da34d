// Stand-in for HtmlSpanner's BorderSpan (net.nightwhistler.htmlspanner, not served by Maven
// Central): draws a box around the lines of a bordered tag's text.
package spans;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import textstyle.TextStyle;

public class BorderSpan implements LineBackgroundSpan {

    private final TextStyle style;
    private final int start;
    private final int end;
    private final boolean useStyleColor;

    public BorderSpan(TextStyle style, int start, int end, boolean useStyleColor) {
        this.style = style;
        this.start = start;
        this.end = end;
        this.useStyleColor = useStyleColor;
    }

    @Override
    public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline,
                               int bottom, CharSequence text, int lineStart, int lineEnd, int lineNumber) {
        int color = paint.getColor();
        Paint.Style paintStyle = paint.getStyle();
        if (useStyleColor && style.getBorderColor() != null) {
            paint.setColor(style.getBorderColor());
        }
        paint.setStyle(Paint.Style.STROKE);
        // The top edge on the tag's first line, the bottom edge on its last, the sides on every line.
        if (lineStart <= start) {
            canvas.drawLine(left, top, right, top, paint);
        }
        if (lineEnd >= end) {
            canvas.drawLine(left, bottom, right, bottom, paint);
        }
        canvas.drawLine(left, top, left, bottom, paint);
        canvas.drawLine(right, top, right, bottom, paint);
        paint.setColor(color);
        paint.setStyle(paintStyle);
    }
}

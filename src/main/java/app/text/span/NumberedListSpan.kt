/*
 * Draws a number label in the leading margin of the line where the span starts, reserving margin
 * as wide as the label.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class NumberedListSpan(
    private val textSize: Float,
    number: Int
) :
    LeadingMarginSpan {

    /**
     * Built once, so number 12 yields "12. " with its trailing space.
     */
    private val label: String = "$number. "

    override fun getLeadingMargin(first: Boolean): Int {
        // The margin is measured with a new default-typeface paint at textSize, not with the paint
        // that draws, so the two widths agree only when the drawing paint matches.
        val paint = Paint()
        paint.typeface = Typeface.DEFAULT
        paint.textSize = textSize
        return paint.measureText(label).toInt()
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        l: Layout?
    ) {
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style

            p.style = Paint.Style.FILL
            var yPosition = (top + bottom) / 2f
            if (l != null) {
                val line = l.getLineForOffset(start)
                // With a layout, the label sits on the line's baseline; without one, it sits at
                // the vertical midpoint.
                yPosition = l.getLineBaseline(line).toFloat()
            }
            // The label is drawn from x whatever the text direction.
            val xPosition = x.toFloat()
            c.drawText(label, xPosition, yPosition, p)
            p.style = style
        }
    }
}

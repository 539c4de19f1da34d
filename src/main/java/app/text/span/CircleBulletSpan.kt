/*
 * Draws a filled circular bullet in a paragraph's leading margin, in the configured color. The
 * margin reserves the bullet's diameter plus the gap. The bullet is painted only on the line where
 * the span starts, and afterwards the paint's style and color are restored so the text draws
 * unchanged.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

class CircleBulletSpan(
    private val mGapWidth: Int,
    private val mColor: Int,
    private val mBulletRadius: Int
) :
    LeadingMarginSpan {
    override fun getLeadingMargin(first: Boolean): Int {
        // With radius 4 and gap 8, the margin is 2 * 4 + 8 = 16 px.
        return 2 * mBulletRadius + mGapWidth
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
        // Later lines of the same paragraph get the margin but no bullet. The cast requires the
        // text to be Spanned.
        if ((text as Spanned).getSpanStart(this) == start) {
            val style = p.style
            val oldColor = p.color
            p.style = Paint.Style.FILL
            p.color = mColor
            var yPosition = (top + bottom) / 2f
            if (l != null) {
                val line = l.getLineForOffset(start)
                val lineBaseline = l.getLineBaseline(line)
                // The bullet center sits two radii above the line baseline; for baseline 40 and
                // radius 4 that is y = 32. Without a layout, the midpoint of top and bottom is
                // used.
                yPosition = lineBaseline - 2 * mBulletRadius.toFloat()
            }
            // Layout directions are +1 or -1, so the center lies one radius inward from x on the
            // text side.
            val xPosition = (x + dir * mBulletRadius).toFloat()
            if (c.isHardwareAccelerated) {
                val circlePath = Path()
                circlePath.addCircle(0f, 0f, mBulletRadius.toFloat(), Path.Direction.CW)
                c.save()
                c.translate(xPosition, yPosition)
                c.drawPath(circlePath, p)
                c.restore()
            } else {
                c.drawCircle(xPosition, yPosition, mBulletRadius.toFloat(), p)
            }
            p.style = style
            p.color = oldColor
        }
    }
}

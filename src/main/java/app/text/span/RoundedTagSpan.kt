/*
 * Replaces a text range with a tag: a rounded rectangle painted with textColor in tagStyle, with
 * the range's text drawn centered inside it by a separate paint using fontColor and textSize.
 * getSize reports the width and line metrics, and draw lays out the rectangle and text from that
 * width.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

class RoundedTagSpan (
    private var tagStyle: Paint.Style = Paint.Style.FILL,
    fontColor: Int,
    private var textColor: Int,
    textSize: Float,
    private var cornerRadius: Float = 0f,
    private var extraWidthEnd: Int = 0,
    private var startPadding: Int = 0,
    private var endPadding: Int = 0
) : ReplacementSpan () {

    /**
     * Uses no corner rounding and applies startPadding to both sides.
     */
    constructor(tagStyle: Paint.Style, fontColor: Int, textColor: Int, textSize: Float,
        extraWidthEnd: Int, startPadding: Int)
            : this(tagStyle, fontColor, textColor, textSize, 0f, extraWidthEnd, startPadding, startPadding)

    /** The delivery rows' form: the text size in whole pixels (DimensionUtils.dpToPx). */
    constructor(tagStyle: Paint.Style, fontColor: Int, textColor: Int, textSize: Int,
        extraWidthEnd: Int, startPadding: Int)
            : this(tagStyle, fontColor, textColor, textSize.toFloat(), extraWidthEnd, startPadding)

    private val extraWidthStart: Int = 0
    private val topOffset: Int = 0
    private val bottomOffset: Int = 0

    /**
     * Set by getSize and read by draw, so the rectangle width follows the last measured range.
     */
    private var measuredWidth = 0
    private var textPaint: Paint = Paint().apply {
        this.textSize = textSize
        this.color = fontColor
        this.isAntiAlias = true
        this.textAlign = Paint.Align.CENTER
    }

    override fun draw(
        canvas: Canvas, text: CharSequence, start: Int, end: Int, x: Float, top: Int, y: Int, bottom: Int, paint: Paint) {
        val sfe = paint.fontMetricsInt

        val strokePadding = paint.strokeWidth
        val tagTop = y + sfe.ascent + topOffset
        val tagLeft = x + strokePadding - 0.5f
        // extraWidthEnd counts in the measured width but is cut from the rectangle, leaving a
        // blank gap; e.g. text 40, paddings 6 and 6 and extraWidthEnd 4 give width 56 and a
        // rectangle from x-0.5 to x+52.5 with zero stroke.
        val tagRight = x + measuredWidth + strokePadding + 0.5f - extraWidthEnd
        val tagBottom = y + sfe.descent - bottomOffset

        val badgeRect = RectF(tagLeft, tagTop.toFloat(), tagRight, tagBottom.toFloat())
        paint.setColor(this.textColor)
        paint.isAntiAlias = true
        paint.style = tagStyle
        canvas.drawRoundRect(badgeRect, cornerRadius, cornerRadius, paint)

        var sfePaint2 = textPaint.fontMetricsInt
        // Places the baseline so the glyph box is centered in the rectangle: with ascent -30 and
        // descent 8, the baseline lands 11 px below the rectangle's middle.
        val fontY = badgeRect.bottom - ((badgeRect.bottom - badgeRect.top) / 2) -
                sfePaint2.descent + (sfePaint2.descent - sfePaint2.ascent) / 2f

        val fontX = badgeRect.left + ((badgeRect.right - badgeRect.left) / 2f)
        val content = text.subSequence(start, end).toString()
        canvas.drawText(content, fontX, fontY, textPaint)
    }

    override fun getSize(
        paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int {

        val sfePaint2 = textPaint.fontMetricsInt

        // Reports the tag font's metrics so the line height fits textPaint rather than the host
        // paint.
        fm?.let {
            it.top = sfePaint2.top
            it.bottom = sfePaint2.bottom
            it.ascent = sfePaint2.ascent
            it.descent = sfePaint2.descent
            it.leading = sfePaint2.leading
        }

        measuredWidth = textPaint.measureText(text, start, end).toInt() +
                extraWidthStart + extraWidthEnd + startPadding + endPadding
        return measuredWidth
    }
}

package com.torlanix.product.deliverypayment

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Typeface
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

/**
 * Draws [text] (an icon-font glyph, e.g. the payment rows' link arrow) in [typeface] at [size] px,
 * centred on the line it sits in, whatever the surrounding text's size.
 */
class AlignedTypefaceSpan(
    private val text: String,
    private val typeface: Typeface,
    private val size: Int,
) : ReplacementSpan() {

    override fun getSize(paint: Paint, text: CharSequence?, start: Int, end: Int, fm: Paint.FontMetricsInt?): Int =
        glyphPaint(paint).measureText(this.text).roundToInt()

    override fun draw(
        canvas: Canvas, text: CharSequence?, start: Int, end: Int,
        x: Float, top: Int, y: Int, bottom: Int, paint: Paint,
    ) {
        val glyphPaint = glyphPaint(paint)
        val metrics = glyphPaint.fontMetrics
        // The glyph's middle goes to the line's middle.
        val baseline = (top + bottom) / 2f - (metrics.ascent + metrics.descent) / 2f
        canvas.drawText(this.text, x, baseline, glyphPaint)
    }

    private fun glyphPaint(paint: Paint): Paint = Paint(paint).also {
        it.typeface = typeface
        it.textSize = size.toFloat()
    }
}

/*
 * Overrides draw to reuse the drawable through a weakly held cache and to place it by vertical
 * alignment. The span is always built with ALIGN_CENTER.
 */
package app.text.span

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.text.style.ImageSpan
import java.lang.ref.WeakReference

/**
 * A simple subclass of [ImageSpan] that offsets the image drawing x-coordinate.
 */
class ImageSpanWithOffset(stateListDrawable: StateListDrawable, private val offset: Float) : ImageSpan(stateListDrawable, ImageSpan.ALIGN_CENTER) {
    /**
     * Held weakly so the drawable can be collected. Once it is cleared, the next draw fetches the
     * drawable again.
     */
    private var cachedDrawable: WeakReference<Drawable>? = null
    override fun draw(
        canvas: Canvas,
        text: CharSequence?,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        var b = cachedDrawable?.get()
        if (b == null) {
            b = drawable
            cachedDrawable = WeakReference(b)
        }
        canvas.save()
        var transY = bottom - b.bounds.bottom
        // For center alignment with top 0, bottom 40 and drawable bounds bottom 20, transY = 20 -
        // 10 = 10. Baseline alignment lifts the image by the font descent, and the default aligns
        // the image bottom with the line bottom.
        if (mVerticalAlignment == ALIGN_BASELINE) transY -= paint.fontMetricsInt.descent else if (mVerticalAlignment == ALIGN_CENTER) transY =
            (bottom + top) / 2 - b.bounds.bottom / 2
        canvas.translate(x + offset, transY.toFloat())
        b.draw(canvas)
        canvas.restore()
    }

}

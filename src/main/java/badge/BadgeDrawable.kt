package badge

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/**
 * Draws [drawable] with a dot of [badgeColor] in its top-right corner while [badgeVisible] (the
 * toolbar's navigation icon marking a new notification message).
 */
class BadgeDrawable(drawable: Drawable, badgeColor: Int) : DrawableWrapper(drawable) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = badgeColor }

    var badgeVisible: Boolean = false
        set(value) {
            field = value
            invalidateSelf()
        }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        if (badgeVisible) {
            val radius = bounds.width() / 8f
            canvas.drawCircle(bounds.right - radius, bounds.top + radius, radius, paint)
        }
    }
}

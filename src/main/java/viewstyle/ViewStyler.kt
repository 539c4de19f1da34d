package viewstyle

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.view.View

/** Colours a view's shape background. */
object ViewStyler {

    /**
     * Fills [view]'s shape background (a new one when it has none) with [normalColor], and with
     * [pressedColor] while it is pressed.
     */
    @JvmStatic
    fun setBackgroundColors(normalColor: Int, view: View, pressedColor: Int) {
        val shape = view.background as? GradientDrawable ?: GradientDrawable().also { view.background = it }
        shape.color = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(pressedColor, normalColor),
        )
    }
}

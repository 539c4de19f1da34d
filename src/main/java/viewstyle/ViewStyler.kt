package viewstyle

import android.content.res.ColorStateList
import android.graphics.drawable.GradientDrawable
import android.graphics.Color
import android.view.View
import android.widget.TextView

/** Colours a view's shape background (and a checkable option's text). */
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

    /**
     * Colours a checkable option: its shape background (a new one when it has none) takes
     * [backgroundColor] while the option is checked and stays clear otherwise; its text takes [textColor].
     */
    @JvmStatic
    fun applyColors(view: TextView, backgroundColor: Int, textColor: Int) {
        val shape = view.background as? GradientDrawable ?: GradientDrawable().also { view.background = it }
        shape.color = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
            intArrayOf(backgroundColor, Color.TRANSPARENT),
        )
        view.setTextColor(textColor)
    }
}

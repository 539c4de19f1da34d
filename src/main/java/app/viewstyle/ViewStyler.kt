package app.viewstyle

import android.content.res.ColorStateList
import android.widget.CompoundButton
import androidx.core.widget.CompoundButtonCompat

/** Tints the check mark of a radio or check button. */
object ViewStyler {
    /**
     * The button's mark in [color]; [pressedColor] while pressed (-1: the same colour).
     */
    @JvmStatic
    fun applyTint(color: Int, button: CompoundButton, pressedColor: Int) {
        val pressed = if (pressedColor == -1) color else pressedColor
        val tint = ColorStateList(
            arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
            intArrayOf(pressed, color),
        )
        CompoundButtonCompat.setButtonTintList(button, tint)
    }
}

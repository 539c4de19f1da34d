package tint

import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.DrawableCompat

/** Tints drawables for the login pages' buttons (the SMS code page's resend and dial icons). */
object ViewStyler {

    /**
     * A tinted copy of [drawable] (the original, shared with other views, is left as it is): [pressedColor]
     * while pressed, [normalColor] otherwise. Null when there is no drawable.
     */
    @JvmStatic
    fun getTintDrawable(drawable: Drawable?, normalColor: Int, pressedColor: Int): Drawable? {
        if (drawable == null) return null
        val wrapped = DrawableCompat.wrap(drawable.mutate())
        DrawableCompat.setTintList(
            wrapped,
            ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_pressed), intArrayOf()),
                intArrayOf(pressedColor, normalColor)
            )
        )
        return wrapped
    }

    /** [getTintDrawable] of the drawable resource [drawableRes] (the checkout's shipping row tags). */
    @JvmStatic
    fun getTintDrawableRes(@DrawableRes drawableRes: Int, normalColor: Int, pressedColor: Int): Drawable? =
        style.ViewStyler.tintedBackground(drawableRes, normalColor, pressedColor)
}

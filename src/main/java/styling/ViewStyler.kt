package styling

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes

/** Background tints as the promotion cards set them (the rank icon's badge). */
object ViewStyler {

    /** Puts [drawableRes] tinted [color] behind [view] (style.ViewStyler's tint, the same colour while pressed). */
    fun setTintedBackground(view: View, @DrawableRes drawableRes: Int, @ColorInt color: Int) {
        view.background = style.ViewStyler.tintDrawable(view.context, drawableRes, color, color)
    }
}

package styling

import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import android.graphics.drawable.Drawable
import app.resource.AppContextHolder

/** Background tints as the promotion cards set them (the rank icon's badge). */
object ViewStyler {

    /** Puts [drawableRes] tinted [color] behind [view] (style.ViewStyler's tint, the same colour while pressed). */
    fun setTintedBackground(view: View, @DrawableRes drawableRes: Int, @ColorInt color: Int) {
        view.background = style.ViewStyler.tintDrawable(view.context, drawableRes, color, color)
    }

    /** [drawableRes] tinted [color], [pressedColor] while pressed (the search history's more/less arrow). */
    @JvmStatic
    fun getTintedDrawable(@DrawableRes drawableRes: Int, @ColorInt color: Int, @ColorInt pressedColor: Int): Drawable? =
        style.ViewStyler.tintDrawable(AppContextHolder.context, drawableRes, color, pressedColor)
}

package buttonstyle

import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import app.resource.AppContextHolder
import app.theme.ColorThemeManager

/** The product page's status button backgrounds (ProductBottomButton). */
object ViewStyler {

    /** The theme's primary button background. */
    @JvmStatic
    fun getDefaultBackground(): Drawable =
        ColorThemeManager.getInstance().createPrimaryButtonDrawable(AppContextHolder.context)

    /** The sold-out background: drawable [drawableRes] tinted [normalColor], [pressedColor] while pressed. */
    @JvmStatic
    fun getSoldOutBackground(drawableRes: Int, normalColor: Int, pressedColor: Int): Drawable? =
        tint.ViewStyler.getTintDrawable(ContextCompat.getDrawable(AppContextHolder.context, drawableRes), normalColor, pressedColor)
}

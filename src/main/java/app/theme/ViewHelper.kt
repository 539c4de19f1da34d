package app.theme

import android.view.View
import androidx.core.view.ViewCompat
import app.resources.ColorRes2

/** How the app draws its cards. */
object ViewHelper {

    /** A product card: a white card raised 2dp over the list behind it. */
    @JvmStatic
    fun applyProductCardStyle(view: View) {
        view.setBackgroundColor(view.context.getColor(ColorRes2.cms_color_white))
        ViewCompat.setElevation(view, 2 * view.resources.displayMetrics.density)
    }

    /** A themed row or list: the theme's white (the CMS regular white when CMS colours are on) behind it. */
    @JvmStatic
    fun applyTheme(view: View) {
        val white = view.context.getColor(ColorRes2.cms_color_white)
        view.setBackgroundColor(ColorThemeManager.getInstance().getRegularWhiteColor(white))
    }

    /** A card (promotion and spec cards): the product card's look, white and raised 2dp. */
    @JvmStatic
    fun applyStyle(view: View) = applyProductCardStyle(view)
}

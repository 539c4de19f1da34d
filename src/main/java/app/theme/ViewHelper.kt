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
}

/*
 * Gives the base login button its primary look: the next-step label, plus a background drawable
 * and text color taken from the color theme manager each time they are asked for.
 */
package app.login.style

import android.content.Context
import android.graphics.drawable.Drawable
import app.login3.StringResourceIds
import app.theme.ColorThemeManager

class PrimaryButtonStyle(context: Context) : LoginButtonBase(context) {
    override fun getTextResId(): Int = StringResourceIds.login_fb_phonecheck_nextstep

    override fun getBackground(): Drawable {
        return ColorThemeManager.getInstance().createPrimaryButtonDrawable(context)
    }

    override fun getTextColor(): Int = ColorThemeManager.getInstance().primaryButtonTextColor

    /**
     * Zero is not a valid Android resource id, so this style names no icon resource.
     */
    override fun getIcon(): Int {
        return 0
    }
}

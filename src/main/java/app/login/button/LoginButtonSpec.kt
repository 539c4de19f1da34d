package app.login.button

import android.graphics.drawable.Drawable

/**
 * The look of a login page button (app.login.style.*): label, label colour, background and an
 * optional start icon (0 for none). LoginAppButton.setLoginAppMode applies it.
 */
interface LoginButtonSpec {
    fun getTextColor(): Int
    fun getBackground(): Drawable
    fun getText(): String
    fun getIcon(): Int
}

/*
 * Drives the login activity's toolbar. The back and close icons are built by
 * createIconStateDrawable and tinted with the theme's navigation icon background color, falling
 * back to the default sub theme color. The logo and navigation icon can be cleared, and the logo
 * restored.
 */
package app.login3

import app.callbacks2.EventRecorder
import app.resources.ColorRes2
import app.resources.StringIds
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.theme.createIconStateDrawable
import com.torlanix.module.login.LoginMainActivity

class LoginToolbarController(val activity: LoginMainActivity) : EventRecorder {

    override fun showBackIcon() = setNavigationIcon(StringIds.icon_common_back)

    fun setNavigationIcon(iconResId: Int) {
        val drawable = createIconStateDrawable(activity,
                iconResId,
                null, null, 0,
                ColorThemeManager.getInstance()
                        .getSubThemeColorOrDefault(StaticThemeColors.getNaviIconBgColor(), ColorRes2.default_sub_theme_color),
                0)

        // The toolbar must be set here, unlike in the null-safe clearing methods below.
        activity.toolbar!!.navigationIcon = drawable
    }

    override fun enableCustomActionBar() {
        activity.supportActionBar!!.setDisplayShowCustomEnabled(true)
    }

    override fun showCloseIcon() = setNavigationIcon(StringIds.icon_common_close)

    override fun restoreLogo() {
        // loginType is used as a drawable resource id.
        activity.toolbar?.logo = activity.resources.getDrawable(activity.loginType)
    }

    override fun clearToolbarLogo() {
        activity.toolbar?.logo = null
    }

    override fun clearNavigationIcon() {
        activity.toolbar?.navigationIcon = null
    }

}

package toolbar

import androidx.appcompat.widget.Toolbar
import app.theme.ColorThemeManager
import app.theme.StaticThemeColors
import app.toolbar.ToolbarAttacher
import app.resources.ColorRes2

/**
 * Paints each activity's toolbar in the shop's theme: the navigation bar colour behind it and the
 * navigation font colour for its title and navigation icon. NyApp installs it behind
 * ToolbarAttacherImpl.
 */
class ToolbarDelegate : ToolbarAttacher {

    override fun attachToolbar(toolbar: Toolbar?) {
        if (toolbar == null) return
        val theme = ColorThemeManager.getInstance()
        toolbar.setBackgroundColor(
            theme.getMainThemeColorOrDefault(StaticThemeColors.getNaviBgColor(), ColorRes2.default_main_theme_color)
        )
        val fontColor =
            theme.getSubThemeColorOrDefault(StaticThemeColors.getNaviFontColor(), ColorRes2.default_sub_theme_color)
        toolbar.setTitleTextColor(fontColor)
        toolbar.navigationIcon?.mutate()?.setTint(fontColor)
    }
}

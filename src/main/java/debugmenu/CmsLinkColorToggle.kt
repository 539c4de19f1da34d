/*
 * Stores a switch value under a fixed CMS boolean key, and DebugMenu hands it to a SwitchItem as
 * its callback.
 */
package debugmenu

import app.theme.ColorThemeManager

object CmsLinkColorToggle : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        // A null preferences stops the safe-call chain, so nothing is stored and no error is
        // raised.
        ColorThemeManager.getInstance().preferences?.edit()
            ?.putBoolean("com.torlanix.cms.cms_link_color_trigger", newValue)
            ?.commit()
    }
}

/*
 * Stores a switch value under a fixed CMS boolean key for the pay+buy switch in DebugMenu.
 */
package debugmenu

import app.settings.CmsConfig

object PayPayBuyToggle : (Boolean) -> Unit {
    override fun invoke(newValue: Boolean) {
        CmsConfig.getInstance().preferences.edit()
            .putBoolean("com.torlanix.cms.preference.poayPayBuyToggle", newValue)
            .commit()
    }
}

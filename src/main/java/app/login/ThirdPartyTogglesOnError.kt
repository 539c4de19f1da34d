/*
 * Fallback for a failed toggles query: ignores the error and rebuilds the ShopStaticSetting from
 * ThirdPartyAuthPrefs, whose SSO value ThirdPartyTogglesMapper stores on each success.
 */
package app.login

import android.content.Context
import app.repo.ThirdPartyAuthPrefs
import app.settings.model.ShopStaticSetting

class ThirdPartyTogglesOnError(val context: Context) : (Throwable) -> ShopStaticSetting {
    override fun invoke(input: Throwable): ShopStaticSetting {
        val prefs = ThirdPartyAuthPrefs.getInstance(context)
        val thirdPartyBasedAuthEnabled = prefs.getUseThirdPartyLogin()
        val thirdPartyAppSSOEnabled = prefs.thirdPartyAuthEnable
        return ShopStaticSetting(thirdPartyBasedAuthEnabled, thirdPartyAppSSOEnabled)
    }
}

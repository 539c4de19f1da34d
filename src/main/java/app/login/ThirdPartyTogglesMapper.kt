/*
 * Maps the third-party toggles query result to a ShopStaticSetting and stores the SSO toggle in
 * ThirdPartyAuthPrefs, which ThirdPartyTogglesOnError reads when the query fails.
 */
package app.login

import android.content.Context
import com.torlanix.graphql.api.login.Android_thirdPartyTogglesQuery
import app.repo.ThirdPartyAuthPrefs
import app.settings.model.ShopStaticSetting

class ThirdPartyTogglesMapper(val context: Context) : (Android_thirdPartyTogglesQuery.Data) -> ShopStaticSetting {
    override fun invoke(input: Android_thirdPartyTogglesQuery.Data): ShopStaticSetting {
        val thirdPartyBasedAuthEnabled = input.login?.thirdPartyToggles?.isThirdPartyBasedAuthEnabled
        // SSO defaults to false when any part of the result is missing, while the auth toggle
        // stays nullable.
        val  thirdPartyAppSSOEnabled = input.login?.thirdPartyToggles?.isThirdPartyAppSSOEnabled ?: false
        val setting = ShopStaticSetting(thirdPartyBasedAuthEnabled, thirdPartyAppSSOEnabled)
        ThirdPartyAuthPrefs.getInstance(context).thirdPartyAuthEnable = thirdPartyAppSSOEnabled
        return setting
    }
}

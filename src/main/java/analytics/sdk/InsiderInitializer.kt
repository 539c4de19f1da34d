/*
 * Reads the Insider entry from the app's remote SDK settings. Only when that entry is enabled does
 * it start Insider with the partner name from the parsed option JSON and set GDPR consent to true.
 */
package analytics.sdk

import android.app.Application
import analytics.sdk.model.InsiderSdkConfig
import analytics.sdk.model.ThirdPartySdk
import app.json.GsonHolder
import app.settings.AppConfig
import app.util.SafeInvoker
import com.useinsider.insider.Insider

object InsiderInitializer : SafeInvoker() {

    private val remoteSettings = lazy {
        AppConfig.findSdkByName(ThirdPartySdk.Insider.value)
    }

    private val config = lazy {
        remoteSettings.value?.option?.run {
            GsonHolder.gson.fromJson(this, InsiderSdkConfig::class.java)
        }
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return remoteSettings.value?.isEnable ?: false
    }

    @JvmStatic
    fun initialize(application: Application) {
        if (!isEnabled()) {
            return
        }
        // A missing config or partner name is passed on as an empty string.
        Insider.Instance.init(application, config.value?.insiderPartnerName ?: "")
        Insider.Instance.setGDPRConsent(true)
    }
}

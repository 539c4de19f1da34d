/*
 * Reads the Emarsys entry from the app's remote SDK settings and parses its option JSON once into
 * an EmarsysSdkConfig. That config is used to set up Emarsys and to attach one handler for in-app
 * and push events. initialize and registerEventHandler both do nothing while the entry is missing
 * or disabled. sdkKey is a lateinit, so it must not be read before an enabled initialize has run.
 */
package analytics.sdk

import android.app.Application
import analytics.sdk.model.EmarsysSdkConfig
import analytics.sdk.model.ThirdPartySdk
import app.json.GsonHolder
import app.settings.AppConfig
import app.util.SafeInvoker
import com.emarsys.Emarsys
import com.emarsys.config.EmarsysConfig
import com.emarsys.mobileengage.api.event.EventHandler

object EmarsysInitializer : SafeInvoker() {

    lateinit var sdkKey: String

    private val remoteSettings = lazy {
        AppConfig.findSdkByName(ThirdPartySdk.Emarsys.value)
    }

    private val config = lazy {
        remoteSettings.value?.option?.run {
            GsonHolder.gson.fromJson(this, EmarsysSdkConfig::class.java)
        }
    }

    @JvmStatic
    fun getIntegerSetting(): Int {
        // Returns 0 when the config or settingValue is missing or the text is not an integer; for
        // example, "12" gives 12 and "1.5" gives 0.
        val settingValue = config.value?.settingValue ?: return 0
        return settingValue.toIntOrNull() ?: 0
    }

    @JvmStatic
    internal fun isEnabled(): Boolean {
        return remoteSettings.value?.isEnable ?: false
    }

    @JvmStatic
    fun initialize(application: Application) {
        if (!isEnabled()) {
            return
        }
        val applicationCode = config.value?.applicationCode ?: ""
        val merchantId = config.value?.merchantId ?: ""
        this.sdkKey = config.value?.sdkKey ?: ""
        val config =
            EmarsysConfig(application, applicationCode, merchantId)
        Emarsys.setup(config)
    }

    @JvmStatic
    fun registerEventHandler(application: Application) {
        if (!isEnabled()) {
            return
        }
        // The handler is built inside invokeSafely, and when that yields null neither Emarsys
        // handler is set.
        invokeSafely<EventHandler> { MobileEngageEventHandler() }?.let {
            Emarsys.getInApp().setEventHandler(it)
            Emarsys.getPush().setNotificationEventHandler(it)
        }
    }
}

/*
 * Starts the QG SDK from the remote SDK settings entry named by ThirdPartySdk.Appier. Its option
 * JSON is parsed once into a QuantumGraphSdkConfig, which getConfig also exposes. Nothing starts
 * while that entry is missing or disabled.
 */
package analytics.sdk

import android.app.Application
import analytics.sdk.model.QuantumGraphSdkConfig
import analytics.sdk.model.ThirdPartySdk
import app.json.GsonHolder
import app.settings.AppConfig
import app.util.SafeInvoker
import com.quantumgraph.sdk.QG

object QuantumGraphInitializer : SafeInvoker() {

    private val remoteSettings = lazy {
        AppConfig.findSdkByName(ThirdPartySdk.Appier.value)
    }

    private val config = lazy {
        remoteSettings.value?.option?.run {
            GsonHolder.gson.fromJson(this, QuantumGraphSdkConfig::class.java)
        }
    }

    @JvmStatic
    fun getConfig(): QuantumGraphSdkConfig? {
        return config.value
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
        val apiKey = getConfig()?.apiKey ?: ""
        val userId = getConfig()?.userId ?: ""
        // An empty or missing userId selects the two-argument call, so a userId of "" starts the
        // SDK with the apiKey alone. Otherwise the userId is passed as well.
        if (userId.isEmpty()) {
            QG.initializeSdk(application, apiKey)
        } else {
            QG.initializeSdk(application, apiKey, userId)
        }
    }
}

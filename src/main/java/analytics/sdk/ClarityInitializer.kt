/*
 * Looks up the Clarity entry in the app's remote SDK settings and parses its option JSON into a
 * ClaritySdkConfig. initialize starts Clarity through ClarityInitializerLambda.
 */
package analytics.sdk

import analytics.sdk.model.ClaritySdkConfig
import android.app.Application
import analytics.sdk.model.ThirdPartySdk
import app.json.GsonHolder
import app.settings.AppConfig
import app.util.SafeInvoker

object ClarityInitializer : SafeInvoker() {

    val remoteSettings = lazy {
        AppConfig.findSdkByName(ThirdPartySdk.Clarity.value)
    }

    /**
     * This is null when no Clarity entry exists or its option is null, and it is parsed only once,
     * on the first read of value.
     */
    val clarityConfig = lazy {
        remoteSettings.value?.option?.run {
            GsonHolder.gson.fromJson(this, ClaritySdkConfig::class.java)
        }
    }

    /** Starts Clarity with [clarityId]; false when it did not start. */
    fun initialize(context: Application, clarityId: String): Boolean =
        ClarityInitializerLambda(context, clarityId).invoke()
}

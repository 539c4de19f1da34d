/*
 * Answers the app-version bridge request by building an `AppVersionInfo` from device and config
 * values and returning it as JSON.
 */
package app.bridge

import android.os.Build
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.settings.AppConfig
import com.google.gson.Gson
import webbridge.BridgeExecutor
import kotlin.reflect.full.findAnnotation
import web.session.toJson

class AppVersionInfoHandler(private val browserUserAgent: String?) : JsiRequest<appinfo.AppVersion> {

    /**
     * When `appinfo.AppVersion` has no `JsiHandler` annotation, both `eventType` and `method`
     * below are null.
     */
    private val annotation = appinfo.AppVersion::class.findAnnotation<JsiHandler>()

    override val eventType = annotation?.eventName
    override val method = annotation?.method

    override fun parse(json: String): appinfo.AppVersion = Gson().fromJson(json, appinfo.AppVersion::class.java)

    /**
     * The input and `callbackId` are ignored, so every call returns the same three values for a
     * given device and user agent.
     */
    override fun handle(rawInput: appinfo.AppVersion?, callbackId: String?): String {
        val appVer: String = AppConfig.getDefaultLocale()
        val osVer: String = Build.VERSION.SDK_INT.toString()
        // A null user agent is sent as an empty string, never as a JSON null.
        val agent: String = browserUserAgent.orEmpty()

        return AppVersionInfo(appVer, osVer, agent).toJson()
    }

    /**
     * There is nothing to bind, so the executor is ignored.
     */
    override fun bind(executor: BridgeExecutor) {}
}

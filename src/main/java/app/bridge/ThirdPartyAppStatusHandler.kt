/*
 * Answers whether an app named by the web page is installed, always as `ThirdPartyAppStatus` JSON.
 */
package app.bridge

import android.content.Context
import app.config2.PaymentType
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.settings.AppConfig
import app.util.AppUtils
import com.google.gson.Gson
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import webbridge.BridgeExecutor
import kotlin.reflect.full.findAnnotation
import web.session.toJson

class ThirdPartyAppStatusHandler(context: ShoppingCartV2Activity) : JsiRequest<appinfo.ThirdPartyAppStatusRequest> {

    /**
     * Only the `Context` view of the activity is kept, since it is needed only for the install
     * check.
     */
    private val context: Context = context

    private val annotation = appinfo.ThirdPartyAppStatusRequest::class.findAnnotation<JsiHandler>()

    override val eventType = annotation?.eventName
    override val method = annotation?.method

    override fun parse(json: String): appinfo.ThirdPartyAppStatusRequest =
        Gson().fromJson(json, appinfo.ThirdPartyAppStatusRequest::class.java)

    /**
     * The name must exactly equal a `PaymentType` constant name. It is then turned into a config
     * item whose package name and minimum version drive the install check. A null request, an
     * unknown name such as "Foo", a missing config item or a null check result all end as
     * `{"isInstalled":false}`.
     */
    override fun handle(rawInput: appinfo.ThirdPartyAppStatusRequest?, callbackId: String?): String {
        val paymentType = PaymentType.values().firstOrNull {
            it.name == rawInput?.appName
        }
        val appInfo = paymentType?.let {
            AppConfig.findItemByEnum(it)
        }
        val isInstalled = appInfo?.let {
            AppUtils.isAppInstalled(context, it.minSupportVersion, it.packageName) ?: false
        } ?: false

        return ThirdPartyAppStatus(isInstalled).toJson()
    }

    /**
     * Binding is a no-op.
     */
    override fun bind(executor: BridgeExecutor) {}
}

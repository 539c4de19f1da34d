/*
 * Creates a PayTask for the helper's activity and serves as AliPayHelper's lazy initializer.
 */
package app.pay.callback

import app.settings.AppConfig
import com.alipay.sdk.app.PayTask

class PayTaskProvider(
    private val helper: AliPayHelper,
) : () -> PayTask? {
    override fun invoke(): PayTask? = try {
        PayTask(helper.currentActivity)
    } catch (ex: NoClassDefFoundError) {
        // Rethrows when the flag is on and otherwise gives null.
        if (AppConfig.isSocialFlagEnabled()) throw ex
        null
    }
}

/*
 * Holds an activity and an Alipay PayTask created lazily by PayTaskProvider. interceptPayUrl gives
 * a URL to the task's interceptor and returns false when the task is null or the interceptor
 * returns false.
 */
package app.pay.callback

import android.app.Activity
import com.alipay.sdk.app.PayTask
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity

class AliPayHelper(activity: ShoppingCartV2Activity) {
    private val activity = activity as Activity
    private val payTask: PayTask? by lazy(PayTaskProvider(this))

    val payTaskOrNull
        get() = payTask

    val currentActivity get() = activity

    fun interceptPayUrl(url: String, callBack: AliPayPayUrlHandler): Boolean =
        payTaskOrNull
            ?.payInterceptorWithUrl(url, true, PayCallbackHandler(callBack)) == true
}

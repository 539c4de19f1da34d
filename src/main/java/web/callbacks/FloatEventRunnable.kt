/*
 * Runnable that delivers a float to a target chosen by kind. Kind 0 casts the target to the
 * contacts web view fragment and sets its brightness. Any other kind casts it to a listener host
 * and reports the amount as progress to each listener, with the set's instance as the source.
 */
package web.callbacks

import app.helper.BrightnessHelper
import com.torlanix.web.WebViewWithGetContactsJSInterfaceFragment
import vp.ListenerHost

class FloatEventRunnable(private val target: Any, private val amount: Float, private val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val helper: BrightnessHelper? = (target as WebViewWithGetContactsJSInterfaceFragment).mBrightnessHelper
                if (helper != null) {
                    helper.setBrightness(amount)
                }
            }
            else -> {
                val host = target as ListenerHost<*>
                for (listener in host.listenerSet.listeners) {
                    listener.onProgress(host.listenerSet.instance, amount)
                }
            }
        }
    }
}

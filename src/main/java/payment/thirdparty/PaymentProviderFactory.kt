/*
 * Builds the payment object for a method and caches it. The cache lives in the companion, so it is
 * shared by every factory instance. A later request reuses the cached payment only when its type
 * and context match.
 */
package payment.thirdparty

import android.content.Context
import java.lang.ref.WeakReference

/**
 * url is used only when a TalsaRo payment is built, and it defaults to an empty string.
 */
class PaymentProviderFactory @JvmOverloads constructor(private val context: Context, private val url: String = "") {

    companion object {
        var currentPayment: ThirdPartyPayment? = null

        /**
         * Held weakly so the cache does not keep the context alive. A cleared reference gives
         * null, which fails the !== check and forces a rebuild. The check compares identity, so an
         * equal but different Context also causes a rebuild.
         */
        private var currentContext: WeakReference<Context>? = null
    }

    fun getPayment(paymentMethod: PaymentMethod): ThirdPartyPayment {
        when (paymentMethod) {
            PaymentMethod.GooglePay -> {
                // Reuses the current object only when it already is a GooglePayPayment for this context.
                if (currentPayment == null || currentPayment !is GooglePayPayment || currentContext?.get() !== context) {
                    currentPayment = GooglePayPayment(context)
                    currentContext = WeakReference(context)
                }
            }
            PaymentMethod.TalsaRo -> {
                if (currentPayment == null || currentPayment !is TalsaRoPayment || currentContext?.get() !== context) {
                    // The inner when only ever takes the TalsaRo branch here, as paymentMethod
                    // is TalsaRo.
                    currentPayment = null
                    currentContext = WeakReference(context)
                    when (paymentMethod) {
                        PaymentMethod.GooglePay -> currentPayment = GooglePayPayment(context)
                        PaymentMethod.TalsaRo -> currentPayment =
                            TalsaRoPayment(context, url)
                        else -> {}
                    }
                }
            }
            else -> {}
        }
        // For the EftPay methods nothing is built, and the cached object is returned as it is.
        return currentPayment as ThirdPartyPayment
    }

}

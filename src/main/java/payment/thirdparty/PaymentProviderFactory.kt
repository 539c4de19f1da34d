package payment.thirdparty

import android.content.Context

class PaymentProviderFactory @JvmOverloads constructor(private val context: Context, private val url: String = "") {

    companion object {
        /**
         * Shared across all factory instances, so the payment outlives the factory that created
         * it.
         */
        var currentPayment: ThirdPartyPayment? = null
    }

    fun getPayment(paymentMethod: PaymentMethod): ThirdPartyPayment {
        when (paymentMethod) {
            PaymentMethod.GooglePay -> {
                // Reuses the current object only when it already is a GooglePayPayment.
                if (currentPayment == null || currentPayment !is GooglePayPayment) {
                    currentPayment = GooglePayPayment(context)
                }
            }
            PaymentMethod.TalsaRo -> {
                if (currentPayment == null || currentPayment !is TalsaRoPayment) {
                    // The inner when only ever takes the TalsaRo branch here, as paymentMethod
                    // is TalsaRo.
                    currentPayment = null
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
        // For AliPayHKEftPay or WechatPayHKEftPay this returns whatever payment was cached, and
        // throws if none exists.
        return currentPayment as ThirdPartyPayment
    }

}

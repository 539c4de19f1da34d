package payment.thirdparty

import android.content.Intent
import androidx.annotation.NonNull
import app.payready.PrimeResultHandler
import com.google.android.gms.wallet.PaymentData
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import java.math.BigDecimal
import tech.cherri.tpdirect.exception.TPDTalsaRoException

/**
 * Common contract for SDK payments: startPayment, then pay once ready, with activity and
 * permission results forwarded in.
 */
abstract class ThirdPartyPayment {

    abstract fun getPaymentMethod(): PaymentMethod

    /**
     *  Get prime from selrivo
     * @param data Google Pay data
     * @param callback (prime, message)
     */
    abstract fun pay(data: PaymentData?, callback: PrimeResultHandler)

    @Throws(TPDTalsaRoException::class)
    abstract fun startPayment(paymentCallBack: PaymentCallback)

    /**
     * Success carries the SelriVo prime; failure carries a message.
     */
    interface ResultCallback {
        fun onSuccess(selrivoPrime: String)
        fun onFailure(msg: String)
    }

    /**
     * Callback for the start phase: onReady when payment can proceed, onError with a message
     * otherwise.
     */
    interface PaymentCallback {
        fun onReady()
        fun onError(msg: String)
    }

    /**
     * Only payments that build a transaction request override this.
     */
    open fun updateTransactionInfo(currency: String, totalPrice: BigDecimal) {
        // nothing to do
    }

    /**
     * Receive permission result
     */
    abstract fun onRequestPermissionsResult(
        requestCode: Int,
        @NonNull permissions: Array<String>,
        @NonNull grantResults: IntArray,
    )

    /**
     * Only payments that launch another screen for results override this.
     */
    open fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        callBack: TaiwanPayReadyFragment.PayCallback
    ) {
        // nothing to do
    }

}

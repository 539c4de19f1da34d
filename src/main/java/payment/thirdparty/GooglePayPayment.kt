/*
 * Sets up Google Pay through the SelriVo client. The base startPayment runs first, and then
 * onReady or the permission result builds the client and reports readiness to the stored callback.
 * updateTransactionInfo asks Google Pay for payment data for a total. onActivityResult passes the
 * returned PaymentData to the fragment's callback, and pay turns that data into a prime. pay and
 * updateTransactionInfo do nothing until the client exists.
 */
package payment.thirdparty

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import app.log.Logger
import app.payready.PrimeResultHandler
import app.selrivo.CardAuthMethod
import app.selrivo.CardNetwork
import app.selrivo.GooglePayConfig
import app.selrivo.GooglePayPay
import app.selrivo.GooglePayRequirements
import com.google.android.gms.common.api.Status
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.module.shoppingcart.ui.payready.TaiwanPayReadyFragment
import java.math.BigDecimal
import payment.callback.FailureCallback
import payment.callback.GooglePaySuccessListener
import payment.callback.PaymentResultListener

class GooglePayPayment(context: Context) : AbstractPaymentBase(context) {

    companion object {
        /**
         * onActivityResult handles only results that carry this request code.
         */
        private const val LOAD_PAYMENT_DATA_REQUEST_CODE = 102
    }

    /**
     * Stays null until createGooglePayClient runs. Until then, the safe calls in pay and
     * updateTransactionInfo skip the request silently.
     */
    var googlePayClient: GooglePayPay? = null

    override fun getPaymentMethod(): PaymentMethod = PaymentMethod.GooglePay

    /**
     * The prime from a successful handlePaymentData goes to onSuccess, and the failure message
     * goes to onFailure.
     */
    override fun pay(data: PaymentData?, callback: PrimeResultHandler) {
        googlePayClient?.handlePaymentData(
            data,
            GooglePaySuccessListener { selrivoPrime, result ->
                callback.onSuccess(selrivoPrime!!)
            },
            FailureCallback { i, s ->
                Logger.debug()
                callback.onFailure(s!!)
            })
    }

    override fun updateTransactionInfo(currency: String, totalPrice: BigDecimal) {
        // The price is written with BigDecimal's string form and marked final; for example,
        // 1250.00 with "TWD" sends "1250.00".
        googlePayClient?.requestPaymentData(TransactionInfo.newBuilder()
            .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
            .setTotalPrice("$totalPrice")
            .setCurrencyCode(currency)
            .build()
        )
    }

    override fun onReady() {
        createGooglePayClient()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?,
        callBack: TaiwanPayReadyFragment.PayCallback
    ) {
        // Results with any other request code are only logged.
        if (requestCode == LOAD_PAYMENT_DATA_REQUEST_CODE) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    // A null intent gives a null PaymentData, which is still passed to onReady.
                    val paymentData = intent?.let {
                        PaymentData.getFromIntent(intent)
                    }
                    callBack.onReady(paymentData)
                }
                AutoResolveHelper.RESULT_ERROR -> {
                    val status: Status? = AutoResolveHelper.getStatusFromIntent(intent)

                    status?.statusCode
                    status?.statusMessage
                    Logger.debug()

                    // The error reaches the caller only when the status carries a message;
                    // otherwise the failure is only logged.
                    status?.statusMessage?.let {
                        callBack.onError(it)
                    }
                }
                // Cancelling sends no callback, so the caller is not told.
                Activity.RESULT_CANCELED -> {
                    Logger.debug()
                }
                else -> {
                    Logger.debug()
                }
            }
        } else {
            Logger.debug()
        }

    }

    /**
     * Allowed card networks
     */
    private val supportedCardNetworks = arrayOf(
        CardNetwork.Visa,
        CardNetwork.MasterCard,
        CardNetwork.JCB,
        CardNetwork.AmericanExpress
    )

    /**
     * Allowed card authentication methods
     */
    private val authMethods = arrayOf(CardAuthMethod.Cryptogram3DS)

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            Logger.debug()

            // Both branches build the client, so a denied permission does not block Google Pay.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.debug()
                createGooglePayClient()
            } else {
                createGooglePayClient()
            }
        } else {
            Logger.debug()
        }
    }

    /**
     * Each call replaces any earlier client. The readiness check reports to the callback saved by
     * startPayment, which is null if startPayment was never called.
     */
    fun createGooglePayClient() {
        val config = GooglePayConfig().apply {
            cardNetworks = supportedCardNetworks

            // cryptogram(tokenization) or pan only(direct)
            authMethods = this@GooglePayPayment.authMethods
        }

        val paymentDataRequest = GooglePayRequirements().apply {
            phoneNumberRequired = false
            shippingAddressRequired = false
            emailRequired = false
        }

        // The context must be an Activity here, or the cast throws.
        googlePayClient = GooglePayPay(
            context as Activity,
            config,
            paymentDataRequest
        )
        googlePayClient?.checkReadyToPay(PaymentResultListener { msg, canUseGooglePay ->
            if (canUseGooglePay) {
                callback?.onReady()
            } else {
                Logger.debug()
                callback?.onError(msg!!)
            }
        })
    }

}

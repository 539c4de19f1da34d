/*
 * Handles a bridge request to pay with Google Pay and answers it asynchronously through a
 * JsiResultSender. handle starts a main-thread coroutine and returns at once. The coroutine checks
 * the payment credentials, builds the engine and waits for its readiness callback. It then opens
 * the payment sheet and suspends on the GooglePayResultHolder until code holding that holder
 * resumes its continuation with the sheet's result. A SUCCESS result is exchanged for a prime and
 * card details, and each failure path sends one GooglePayResponse and returns. bind must run
 * before handle, because the executor is read when the sender is created.
 */
package googlepay

import android.app.Activity
import android.util.Log
import bridge.BridgeExecutor
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.WalletConstants
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import app.settings2.LocaleCurrencySettings
import app.jsbridge.JsiHandler
import app.jsbridge.JsiRequest
import app.jsbridge.JsiResultSender
import json.JsonParser2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import paymentevent.LaunchGooglePayEvent
import app.settings.AppConfig
import java.math.BigDecimal
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * context is cast to Activity for the engine and also supplies the locale currency;
 * onActivityResult is the shared holder through which the sheet's result comes back.
 */
class GooglePayPaymentMethod(
        bridge: JsiHandler?,
        private val context: ShoppingCartV2Activity,
        private val onActivityResult: GooglePayResultHolder
) : JsiRequest<LaunchGooglePayEvent> {
    /**
     * Both come from the JsiHandler passed in and are null when none is given.
     */
    override val eventType = bridge?.eventName
    override val method = bridge?.method
    /**
     * Set only by bind and null until then.
     */
    private var executor: BridgeExecutor? = null

    override fun handle(paymentInfo: LaunchGooglePayEvent?, requestCode: String?): String? {
        // Captures the executor as it is at this moment, so a later bind does not change where
        // this request's answer goes.
        val response = JsiResultSender<GooglePayResponse>(executor, requestCode)

        // Runs on the main dispatcher, so the engine calls and the holder update happen on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch {

            // Initialize SelriVo SDK
            val env = if (AppConfig.isAdultCheckEnabled()) {
                su.h_2.Sandbox
            } else {
                su.h_2.Production
            }
            val appId = AppConfig.getPaymentConfig()?.appId
            val appKey = AppConfig.getPaymentConfig()?.appKey
            // appId only has to be non-null, while appKey must also be non-empty, so an empty
            // appId passes this check.
            if (appId == null || appKey.isNullOrEmpty()) {
                response.send(
                    GooglePayResponse(
                        status = GooglePayResponseStatus.ERROR_NO_KEY,
                        message = "SelriVo SDK launch failed: no appId or appKey",
                        data = null
                    )
                )
                return@launch
            } else {
                su.i_2.e(
                    context,
                    appId,
                    appKey,
                    env
                )
            }

            // Set payment config
            val cardNetworks = arrayOf(
                su.c_2.Visa,
                su.c_2.MasterCard,
                su.c_2.JCB,
                su.c_2.AmericanExpress
            )
            val authMethods = arrayOf(
                su.b_2.Cryptogram3DS
            )
            val config = su.g_2().apply {
                a = cardNetworks
                b = authMethods
            }

            val requirements = su.d_2().apply {
                a = false
                b = false
                c = false
            }

            // The same engine instance carries the readiness check, the sheet launch and the prime
            // request below, so it must be built before all of them.
            val googlePayEngine = su.f(context as Activity, config, requirements)
            // CheckReadyToPay
            suspendCoroutine<Pair<Boolean, String?>> { continuation ->
                googlePayEngine.f(ContinuationResultCallback(continuation))
            }.also {
                // first is the ready flag and second the token, as ContinuationResultCallback
                // packs them; when not ready, the token text goes into the error message.
                if (!it.first) {
                    response.send(
                        GooglePayResponse(
                            status = GooglePayResponseStatus.ERROR_NO_CARD,
                            message = "Cannot use Pay with Google. msg = ${it.second}",
                            data = null
                        )
                    )
                    return@launch
                }
            }

            // Open Google pay form
            val totalPayment = paymentInfo?.totalPayment ?: BigDecimal.ZERO
            // A missing totalPayment becomes zero and is sent as "0"; a BigDecimal of 1250.50 is
            // sent as "1250.50". The currency comes from the locale settings, not from the event.
            googlePayEngine.g(
                TransactionInfo.newBuilder()
                    .setTotalPriceStatus(WalletConstants.TOTAL_PRICE_STATUS_FINAL)
                    .setTotalPrice(totalPayment.toString())
                    .setCurrencyCode(LocaleCurrencySettings(context).baseCurrency)
                    .build()
            )

            // Wait for onActivityResult() callback
            val result: GooglePayOnActivityResult =
                suspendCancellableCoroutine { continuation ->
                    onActivityResult.run {
                        // Resume any pending continuation before replacing it
                        this.continuation?.let {
                            // If that earlier continuation was already resumed, resume throws
                            // IllegalStateException, which is caught and only logged so the new
                            // request still goes ahead.
                            try {
                                it.resume(
                                    GooglePayOnActivityResult(
                                        status = GooglePayActivityResultStatus.ERROR,
                                        message = "continuation leak!",
                                        paymentDataResult = null
                                    )
                                )
                            } catch (e: IllegalStateException) {
                                Log.e(
                                    "GooglePayOnActivityResultProcessor",
                                    "continuation leak!"
                                )
                            }
                        }
                        // Stored only after the old one is settled; the flow stays suspended until
                        // code holding this GooglePayResultHolder resumes it.
                        this.continuation = continuation
                    }
                }
            // The three branches cover every GooglePayActivityResultStatus value, so each result
            // leads to exactly one of them.
            when (result.status) {
                GooglePayActivityResultStatus.SUCCESS -> {
                    // Hands the sheet's PaymentData, possibly null, to the engine along with a
                    // success callback and a failure callback; the response is sent from whichever
                    // one the engine calls.
                    googlePayEngine.e(result.paymentDataResult, object: tu.c_2 {
                        override fun a(prime: String, info: uu.a_2) {
                            // Missing card fields become empty strings, and funding and cardType
                            // become -1, so the card details never carry nulls.
                            val cardInfo = SelriVoCardInfo(
                                binCode = info.a ?: "",
                                lastFour = info.b ?: "",
                                issuer = info.c ?: "",
                                issuerZhTw = info.d ?: "",
                                bankId = info.e ?: "",
                                funding = info.f ?: -1,
                                cardType = info.g ?: -1,
                                level = info.h ?: "",
                                country = info.i ?: "",
                                countryCode = info.j ?: ""
                            )
                            response.send(
                                GooglePayResponse(
                                    status = GooglePayResponseStatus.SUCCESS,
                                    message = "",
                                    data = GooglePaySelriVoResult(prime, cardInfo)
                                )
                            )
                        }
                    }, object : tu.b_2 {
                        // The engine's status code and message go into the text so the caller can
                        // see why no prime came back.
                        override fun a(status: Int, message: String) {
                            response.send(
                                GooglePayResponse(
                                    status = GooglePayResponseStatus.ERROR_NO_PRIME,
                                    message = "Tap pay get Prime failed: status ${status} - ${message}",
                                    data = null
                                )
                            )
                        }
                    })
                }

                // A cancelled sheet is reported with an empty message.
                GooglePayActivityResultStatus.CANCELLED -> {
                    response.send(
                        GooglePayResponse(
                            status = GooglePayResponseStatus.ERROR_PAY_CANCEL,
                            message = "",
                            data = null
                        )
                    )
                }

                // Passes on the holder's message, including "continuation leak!" when a newer
                // request displaced this one.
                GooglePayActivityResultStatus.ERROR -> {
                    response.send(
                        GooglePayResponse(
                            status = GooglePayResponseStatus.ERROR_PAY_ERROR,
                            message = result.message,
                            data = null
                        )
                    )
                }

            }

        }

        // Always null; the real answer is delivered later through response.send.
        return null
    }

    /**
     * Only affects senders created by later handle calls.
     */
    override fun bind(executor: BridgeExecutor) {
        this.executor = executor
    }

    override fun parse(json: String) = JsonParser2.parse(json, LaunchGooglePayEvent::class.java)
}

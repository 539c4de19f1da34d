// Stand-in for the SelriVo pay SDK's Google Pay part under its shrunk names (su.*; the SDK is not in the tree
// and not served here), as googlepay.GooglePayPaymentMethod calls it: i_2.e sets the SDK up, f is the Google Pay
// engine (f: ready to pay?, g: open the payment sheet, e: the card's prime from the sheet's payment data).
// Readiness and the sheet go through Google Pay's own client (play-services-wallet, itself a stand-in here);
// the prime, which the SDK's server issues, is made here from the payment data's token.
package su

import android.app.Activity
import android.content.Context
import com.google.android.gms.wallet.AutoResolveHelper
import com.google.android.gms.wallet.IsReadyToPayRequest
import com.google.android.gms.wallet.PaymentData
import com.google.android.gms.wallet.PaymentDataRequest
import com.google.android.gms.wallet.PaymentsClient
import com.google.android.gms.wallet.TransactionInfo
import com.google.android.gms.wallet.Wallet
import com.google.android.gms.wallet.WalletConstants
import org.json.JSONArray
import org.json.JSONObject
import java.security.MessageDigest

/** The SDK's server: sandbox or production. */
enum class h_2 { Sandbox, Production }

/** The card networks Google Pay may offer. */
enum class c_2 { Visa, MasterCard, JCB, AmericanExpress }

/** The card authentication methods Google Pay may offer. */
enum class b_2 { PanOnly, Cryptogram3DS }

/** The merchant's Google Pay settings: [a] the card networks, [b] the authentication methods. */
class g_2 {
    var a: Array<c_2> = emptyArray()
    var b: Array<b_2> = emptyArray()
}

/** What the payment sheet asks of the buyer: [a] phone, [b] shipping address, [c] e-mail. */
class d_2 {
    var a = false
    var b = false
    var c = false
}

/** The SDK's setup: the app's id and key and the server they belong to. */
object i_2 {
    var appId: String = ""
    var appKey: String = ""
    var server: h_2 = h_2.Production

    @JvmStatic
    fun e(context: Context, appId: String, appKey: String, server: h_2) {
        this.appId = appId
        this.appKey = appKey
        this.server = server
    }
}

/** The Google Pay engine for one payment on [activity]. */
class f(private val activity: Activity, private val merchant: g_2, private val consumer: d_2) {

    private val client: PaymentsClient = Wallet.getPaymentsClient(
        activity,
        Wallet.WalletOptions.Builder()
            .setEnvironment(if (i_2.server == h_2.Sandbox) WalletConstants.ENVIRONMENT_TEST else WalletConstants.ENVIRONMENT_PRODUCTION)
            .build()
    )

    private fun cardMethod() = JSONObject()
        .put("type", "CARD")
        .put("parameters", JSONObject()
            .put("allowedAuthMethods", JSONArray(merchant.b.map { if (it == b_2.PanOnly) "PAN_ONLY" else "CRYPTOGRAM_3DS" }))
            .put("allowedCardNetworks", JSONArray(merchant.a.map { if (it == c_2.AmericanExpress) "AMEX" else it.name.uppercase() })))

    /** Whether Google Pay can pay here: [listener] gets the message (null when it can) and the answer. */
    fun f(listener: tu.d_2) {
        val request = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(cardMethod()))
        client.isReadyToPay(IsReadyToPayRequest.fromJson(request.toString())).addOnCompleteListener { task ->
            val ready = task.isSuccessful && task.result == true
            listener.a(if (ready) null else task.exception?.message ?: "Google Pay is not ready", ready)
        }
    }

    /** Opens the payment sheet for [info]; its answer comes back to the activity under [REQUEST_CODE]. */
    fun g(info: TransactionInfo) {
        val request = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)
            .put("allowedPaymentMethods", JSONArray().put(cardMethod()))
            .put("transactionInfo", JSONObject()
                .put("totalPriceStatus", "FINAL")
                .put("totalPrice", info.totalPrice)
                .put("currencyCode", info.currencyCode))
            .put("merchantInfo", JSONObject().put("merchantId", i_2.appId))
            .put("phoneNumberRequired", consumer.a)
            .put("shippingAddressRequired", consumer.b)
            .put("emailRequired", consumer.c)
        AutoResolveHelper.resolveTask(client.loadPaymentData(PaymentDataRequest.fromJson(request.toString())), activity, REQUEST_CODE)
    }

    /** The card's prime and details from the sheet's [paymentData]; [failure] when there is none to read. */
    fun e(paymentData: PaymentData?, success: tu.c_2, failure: tu.b_2) {
        val json = paymentData?.toJson()?.let { runCatching { JSONObject(it) }.getOrNull() }
        val method = json?.optJSONObject("paymentMethodData")
        val token = method?.optJSONObject("tokenizationData")?.optString("token").orEmpty()
        if (token.isEmpty()) {
            failure.a(STATUS_NO_TOKEN, "no payment token")
            return
        }
        val prime = MessageDigest.getInstance("SHA-256").digest((i_2.appKey + token).toByteArray())
            .joinToString("") { "%02x".format(it) }
        val card = method?.optJSONObject("info")
        success.a(prime, uu.a_2(b = card?.optString("cardDetails"), c = card?.optString("cardNetwork")))
    }

    companion object {
        /** The activity request code the payment sheet answers under. */
        const val REQUEST_CODE = 9527
        const val STATUS_NO_TOKEN = 10003
    }
}

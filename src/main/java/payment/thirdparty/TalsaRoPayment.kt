package payment.thirdparty

import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import app.log.Logger
import app.payready.PrimeResultHandler
import app.selrivo.TalsaRoPay
import com.google.android.gms.wallet.PaymentData
import payment.callback.FailureCallback
import payment.callback.SuccessCallback
import tech.cherri.tpdirect.exception.TPDTalsaRoException

/**
 * returnUrl is passed to the TalsaRo client when it is created in onReady.
 */
class TalsaRoPayment(context: Context, val returnUrl: String) :
    AbstractPaymentBase(context), RedirectHandlerProvider {

    /**
     * Assigned only in onReady when TalsaRo is available; pay or openRedirectUrl before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var tpdTalsaRo: TalsaRoPay

    override fun getPaymentMethod() = PaymentMethod.TalsaRo

    override fun pay(data: PaymentData?, callback: PrimeResultHandler) {
        tpdTalsaRo.requestPrime(
            SuccessCallback {
                // Throws if the prime delivered on success is null.
                callback.onSuccess(it!!)
            },
            FailureCallback { _, message: String ->
                callback.onFailure(message)
            }
        )
    }

    @Throws(TPDTalsaRoException::class)
    override fun onReady() {
        // When TalsaRo is unavailable, the client stays unset and the callback is never
        // notified.
        if (TalsaRoPay.isTalsaRoAvailable(context)) {
            tpdTalsaRo = TalsaRoPay(context, returnUrl)
            callback?.onReady()
        }
    }

    /**
     * Open the [redirectUrl] given by TalsaRo
     */
    fun openRedirectUrl(redirectUrl: String) {
        tpdTalsaRo.openUrl(redirectUrl)
    }

    /**
     * Return [WebRedirectHandler] if the [url] is from TalsaRo
     */
    override fun createRedirectHandler(url: String): WebRedirectHandler? {
        return try {
            // A URL with no host, such as a relative path, is never handled.
            val host = Uri.parse(url).host ?: return null
            // Matches the host itself or any subdomain, ignoring case, e.g. "x.easycard.page.link"
            // but not "easycard.page.link.example".
            if (host.equals("easycard.page.link", ignoreCase = true) ||
                host.endsWith(".easycard.page.link", ignoreCase = true)
            ) WebRedirectHandler(this) else null
        } catch (ex: Exception) {
            // Any parsing failure is treated as not an TalsaRo URL.
            null
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSIONS_REQUEST_READ_PHONE_STATE) {
            Logger.debug()

            // Readiness continues whether the permission was granted or denied; only the log
            // differs.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Logger.debug()
                onReady()
            } else {
                onReady()
            }
        } else {
            Logger.debug()
        }
    }

}

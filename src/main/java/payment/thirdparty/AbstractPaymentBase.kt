/*
 * Runs the shared startup for payment methods that need the SelriVo SDK. startPayment stores the
 * caller's callback in a protected field that subclasses later notify. It checks the payment
 * config and initializes PaySdk. It then either asks for READ_PHONE_STATE or goes straight to
 * onReady. When it asks, the subclass must continue from onRequestPermissionsResult.
 */
package payment.thirdparty

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.settings.AppConfig
import app.selrivo.PaySdk
import app.selrivo.SelriVoEnvironment
import tech.cherri.tpdirect.exception.TPDTalsaRoException

abstract class AbstractPaymentBase(val context: Context) : ThirdPartyPayment() {

    companion object {
        /**
         * Subclasses match this request code in onRequestPermissionsResult to resume setup.
         */
        const val PERMISSIONS_REQUEST_READ_PHONE_STATE = 101
    }

    protected var callback: PaymentCallback? = null

    @Throws(TPDTalsaRoException::class)
    final override fun startPayment(paymentCallBack: PaymentCallback) {
        callback = paymentCallBack

        // When the adult check is enabled, the SDK runs in Sandbox; otherwise it runs in
        // Production.
        val env = if (AppConfig.isAdultCheckEnabled())
            SelriVoEnvironment.Sandbox else SelriVoEnvironment.Production

        val appId = AppConfig.getPaymentConfig()?.appId
        val appKey = AppConfig.getPaymentConfig()?.appKey
        // An empty appId passes this check; only a null appId, or a null or empty appKey, stops
        // here. In that case the SDK is not initialized and onReady never runs.
        if (appId == null || appKey.isNullOrEmpty()) {
            paymentCallBack.onError("appId or key is null")
            return
        }

        PaySdk.initialize(
            context,
            appId,
            appKey,
            env
        )

        if (ContextCompat.checkSelfPermission(context, android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Here the context must be an Activity, or the cast throws.
            ActivityCompat.requestPermissions(
                context as Activity,
                arrayOf(android.Manifest.permission.READ_PHONE_STATE),
                PERMISSIONS_REQUEST_READ_PHONE_STATE
            )
        } else {
            onReady()
        }
    }

    @Throws(TPDTalsaRoException::class)
    protected abstract fun onReady()

}

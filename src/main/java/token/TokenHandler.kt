package token

import android.content.Context
import analytics.AdvertisingIdProvider
import app.errorhandling.ErrorHandler
import app.push.GcmRegister

/**
 * Registers a new push token of the device with the shop (the push service's onNewToken), as the
 * activity callback does for a missing token: the token and the stored advertising id go to
 * [GcmRegister.updateRegisterToken]. A failure is reported only when asked to.
 */
class TokenHandler(context: Context) {
    val context: Context = context.applicationContext

    suspend fun registerToken(token: String, reportErrors: Boolean) {
        try {
            val advertisingId = AdvertisingIdProvider.getInstance().store.getAdvertisingId() ?: ""
            GcmRegister(context).updateRegisterToken(token, advertisingId)
        } catch (t: Throwable) {
            if (reportErrors) {
                ErrorHandler.handleError(t)
            }
        }
    }
}

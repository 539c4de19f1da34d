/*
 * Gets the advertising ID, fetched on the IO dispatcher, and a push token, then hands both to
 * GcmRegister. It does a first-time registration if ConsentChecker reports no earlier
 * registration, and otherwise a token update.
 */
package welcomepage2

import app.messaging.PushTokenFetcher
import app.navigation.ConsentChecker
import app.navigation.isPlayServicesAvailable
import app.push.GcmRegister
import app.util.CrashLogger
import kotlinx.coroutines.Dispatchers

internal class RegisterTask(private val viewModel: WelcomePageViewModel) {

    suspend fun run() {
        val advertisingId = viewModel.repo.fetchAndUpdateAdvertisingId(Dispatchers.IO)
        val pushId = PushTokenFetcher().fetchPushId()
        val context = viewModel.repo.context
        if (isPlayServicesAvailable(context)) {
            if (!ConsentChecker.isRegistered(context)) {
                GcmRegister(context).registerFirstTime(pushId, advertisingId)
            } else {
                GcmRegister(context).updateRegisterToken(pushId, advertisingId)
            }
        } else {
            // Without Play Services nothing is registered, and the case is only logged as an
            // exception.
            CrashLogger.instance.recordException(Exception("google play service too old"))
        }
    }
}

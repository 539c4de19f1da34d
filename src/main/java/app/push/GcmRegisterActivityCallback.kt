/*
 * Registers the push token from activity resumes while no token has been stored yet. On each
 * resume outside the welcome page it checks for a stored token, for consent and for
 * ToastUtils.canShow. If all three allow it, a coroutine on the IO dispatcher fetches a token and
 * passes it to GcmRegister.updateRegisterToken; otherwise the callback unregisters itself.
 */
package app.push

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.navigation.ConsentChecker
import app.navigation.ToastUtils
import app.push.PushTokenProvider
import app.resource.UserPreferences
import analytics.AdvertisingIdProvider
import app.errorhandling.ErrorHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicBoolean

class GcmRegisterActivityCallback(
    val application: Application
) : Application.ActivityLifecycleCallbacks {

    /**
     * Set while a registration coroutine runs, so rapid resumes start at most one at a time.
     */
    private val registering = AtomicBoolean(false)

    override fun onActivityResumed(activity: Activity) {
        // By name: the welcome page registers the token itself (its load's RegisterTask).
        if (activity.javaClass.name == "com.torlanix.WelcomePageActivity") {
            return
        }

        val userPrefs = UserPreferences()
        // Storage may not be initialised yet when the first activity resumes.
        if (userPrefs.storage == null) {
            userPrefs.initStorage()
        }
        val hasToken = userPrefs.storage.sharedPreferences.contains("com.torlanix.gcm.token")
        if (!hasToken && ConsentChecker.hasConsented(application) && ToastUtils.canShow(application)) {
            if (!registering.compareAndSet(false, true)) {
                return
            }
            CoroutineScope(Dispatchers.IO).launch {
                // With reportErrors false, failures never reach ErrorHandler; since no token is
                // stored after a failure, a later resume tries again.
                val reportErrors = false
                try {
                    val token = PushTokenProvider().fetchToken()
                    val advertisingId: String? = AdvertisingIdProvider.getInstance().store.getAdvertisingId()
                    if (!token.isNullOrEmpty()) {
                        // A null advertising id is sent as an empty string.
                        GcmRegister(application).updateRegisterToken(token, advertisingId ?: "")
                    }
                } catch (t: Throwable) {
                    if (reportErrors) {
                        ErrorHandler.handleError(t)
                    }
                } finally {
                    registering.set(false)
                }
            }
        } else {
            // Once a token is stored, or consent or canShow fails, the callback removes itself and
            // makes no further checks unless it is registered again.
            application.unregisterActivityLifecycleCallbacks(this)
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}

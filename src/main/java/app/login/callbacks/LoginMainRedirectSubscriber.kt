/*
 * Reacts to a ShopStaticSetting result. When third-party app SSO is enabled, it starts the main
 * login activity with the fragment's arguments and closes the current activity; otherwise it does
 * nothing.
 */
package app.login.callbacks

import android.content.ActivityNotFoundException
import android.os.Bundle
import app.errorhandling.LoggingDisposableSubscriber
import app.settings.model.ShopStaticSetting
import com.torlanix.module.login.fragments.IndependentThirdPartyLoginWebFragment
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

class LoginMainRedirectSubscriber(private val fragment: IndependentThirdPartyLoginWebFragment) :
    LoggingDisposableSubscriber<Any?>() {
    override fun onNext(o: Any?) {
        // A value of another type throws on this cast, and a null throws at the !! below.
        val shopStaticSetting = o as ShopStaticSetting?

        if (shopStaticSetting!!.isThirdPartyAppSSOEnabled) {
            try {
                val loginMainActivityArgs = LoginMainActivityArgs.fromBundle(
                    fragment.argsLazy.value.bundle ?: Bundle()
                )
                fragment.startLoginMainActivity(loginMainActivityArgs)
                fragment.activity?.finish()
            } catch (e: ActivityNotFoundException) {
                /** no handle*/
            }
        }
    }
}

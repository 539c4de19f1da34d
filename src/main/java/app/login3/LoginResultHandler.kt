/*
 * Runs only on a true login result; null and false do nothing. It reads the activity's launch
 * arguments and picks one of three outcomes. A given route is followed and the activity finished.
 * A wallet redirect is returned to the caller as a result. Otherwise the global login router
 * callback is opened, which is also where any exception ends up.
 */
package app.login3

import android.app.Activity
import android.content.Intent
import android.net.Uri
import app.args.ArgsLazy
import app.helper.ActivityStackTracker
import app.settings.AppConfig
import callbacks.LoginRouterHolder
import com.torlanix.module.login.LoginMainActivity
import com.torlanix.nineyirouter.routeargs.argsgen.LoginMainActivityArgs

class LoginResultHandler(private val activity: LoginMainActivity): Function1<Boolean?, Unit> {

    override fun invoke(it: Boolean?) {
        if (it == true) {
            try {
                // The arguments are parsed lazily from the extras, so a missing intent or missing
                // extras throws on first use and lands in the catch.
                val args: LoginMainActivityArgs by ArgsLazy(LoginMainActivityArgs::class, ActivityExtrasProvider(activity))
                val route = args.routeMeta
                if (route == null) {
                    val redirectUrl = args.redirectUrl
                    if (AppConfig.memberPrefs.walletEnabled && redirectUrl != null && Uri.parse(redirectUrl).scheme.equals("wallet-redirect", false)) {
                        val intent = Intent()
                        // SHOULD_VERIFY is the inverse of the view model's isVerified.
                        intent.putExtra("SHOULD_VERIFY", !activity.viewModel.isVerified)
                        intent.putExtra("SHOULD_WELCOME", false)
                        intent.putExtra("REDIRECT_URL", args.redirectUrl)
                        activity.setResult(Activity.RESULT_OK, intent)
                        ActivityStackTracker.finishActivity(activity.componentName.className)
                    } else {
                        LoginRouterHolder.getInstance().callback?.openRoute(activity)
                    }
                } else {
                    // handle route
                    route.navigate(activity, null)
                    ActivityStackTracker.finishActivity(activity.componentName.className)
                }
            } catch (ignore: Exception) {
                LoginRouterHolder.getInstance().callback?.openRoute(activity)
            }
        }
    }

}

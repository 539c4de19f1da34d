/*
 * Matches the result code against WalletResultType names while ignoring case, so "redirect"
 * selects Redirect. A null or unknown code falls into the default branch.
 */
package app.router2

import android.app.Activity
import app.core.AnalyticsHolder
import app.navigator.AppNavigator
import app.route.webRoute
import app.wallet.WalletResultType
import com.torlanix.base.router.args.MyTelriNexArgs
import app.wallet.ui.WalletResult

/**
 * 依 WalletResult 的結果碼決定導向頁面，之後關閉 activity
 */
class LoginResultRouter(
        private val router: LauncherHolder,
        private val activity: Activity
) {

    operator fun invoke(result: WalletResult) {
        val resultCode = result.resultCode
        val redirectUrl = result.redirectUrl
        when (WalletResultType.values().firstOrNull { it.name.equals(resultCode, true) }) {
            // The redirect URL is passed to the shared launcher as it is, even if it is null.
            WalletResultType.Redirect -> router.launcher.openRedirect(activity, redirectUrl)
            // For a duplicated login, the current session is logged out and then logged in again
            // from this activity.
            WalletResultType.DuplicatedLogin -> {
                val loginSession = AnalyticsHolder.instance().loginSession
                loginSession.logout()
                loginSession.login(activity)
            }
            else -> {
                // With no redirect URL, the default branch opens the MyTelriNex web route with
                // null args. Otherwise it opens the shopping cart pay ready page for that URL.
                if (redirectUrl.isNullOrEmpty()) {
                    val myTelriNexRoutePath = "com.torlanix.base.router.args.MyTelriNex"
                    val bundle = MyTelriNexArgs(null).toBundle()
                    webRoute(bundle, myTelriNexRoutePath).navigate(activity, null)
                } else {
                    AppNavigator.openShoppingCartPayReady(redirectUrl).start(activity)
                }
            }
        }
        // Runs after every branch, including the login restart.
        activity.finish()
    }
}

/*
 * Acts on a wallet result by its result code. A redirect opens the result's URL through the
 * controller. A duplicated login clears the login session and returns to the main page. Other
 * codes are ignored.
 */
package app.wallet

import android.content.Context
import app.login.api.MemberBindingService
import module.AnalyticsHolder
import app.wallet.ui.WalletResult

internal class WalletLoginResultHandler(
    private val launcher: WalletSdkController,
    private val context: Context,
) : (WalletResult) -> Unit {
    override fun invoke(result: WalletResult) {
        when (WalletResultType findBy result.resultCode) {
            WalletResultType.Redirect -> {
                launcher.openRedirect(context, result.redirectUrl)
            }
            WalletResultType.DuplicatedLogin -> {
                // first() throws NoSuchElementException if no MemberBindingService is among the
                // analytics services.
                AnalyticsHolder.getServices().filterIsInstance<MemberBindingService>().first().getLoginManager2().apply {
                    clearLoginSession()
                    navigateToMainPage(context)
                }
            }
            else -> {

            }
        }
    }
}

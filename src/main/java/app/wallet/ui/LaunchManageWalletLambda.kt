/*
 * Keeps a token and two flags, and when invoked launches the wallet flow on its Manage page
 * through the holder's launcher.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class LaunchManageWalletLambda(
    val launcherHolder: LocalePreferences,
    val tokenValue: String,
    val canSkip: Boolean,
    val isVerify: Boolean,
) : Function0<Unit> {

    override fun invoke() {
        launcherHolder.launcher.launch(
            WalletInfo(tokenValue, WalletPage.Manage, canSkip, isVerify)
        )
    }
}

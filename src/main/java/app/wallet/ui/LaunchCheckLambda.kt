/*
 * Launches the owner's launcher with a WalletInfo for the Check page, passing value first and the
 * two flags after the named page argument.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletPage

class LaunchCheckLambda(
    private val owner: LocalePreferences,
    private val value: String,
    private val flag: Boolean,
    private val another: Boolean
) : Function0<Unit> {
    override fun invoke() {
        owner.launcher.launch(
            WalletInfo(value, page = WalletPage.Check, flag, another)
        )
    }
}

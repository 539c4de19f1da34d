/*
 * Sends a redirect URL to the owner's login launcher when the welcome flag is on, and to its
 * coupon launcher otherwise.
 */
package app.wallet

import app.settings.AppConfig

internal class WalletLaunchCallback(val owner: WalletSdkController) : (String) -> Unit {
    override fun invoke(url: String) {
        val isFeatureOnWallet2 = AppConfig.deviceConfig.features().wallet().isWalletWelcomeEnabled()
        if (isFeatureOnWallet2) {
            owner.loginLauncher.launch(url)
        } else {
            owner.couponLauncher.launch(url)
        }
    }
}

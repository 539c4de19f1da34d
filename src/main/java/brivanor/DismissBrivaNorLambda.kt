/*
 * Sends a Back event through the fragment's wallet launcher with defaults; if the launcher is
 * null, nothing happens.
 */
package brivanor

import app.wallet.WalletEvent
import app.wallet.WalletLauncher2.WalletLauncherDefaults.launchWithDefaults
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class DismissBrivaNorLambda(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        fragment.walletLauncher?.let {
            it.launchWithDefaults(
                WalletEvent.Back
            )
        }
    }
}

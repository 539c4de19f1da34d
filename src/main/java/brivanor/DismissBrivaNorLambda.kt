package brivanor

import app.wallet.WalletEvent
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/**
 * Sends a Back event through the wallet launcher; does nothing when the fragment has no launcher.
 */
class DismissBrivaNorLambda(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        fragment.walletLauncher?.let {
            it.launchWithDefaults(
                WalletEvent.Back
            )
        }
    }
}

package app.navigation2

import app.wallet.WalletEvent
import app.wallet.WalletEventListener
import app.wallet.WalletLauncher2
import com.torlanix.navigationpage.NavigationPageFragment

/**
 * Forwards the received page to the fragment's launcher, if it has one.
 */
class ItemSelectedListener(private val fragment: NavigationPageFragment) : WalletEventListener {
    /**
     * Does nothing when the fragment has no launcher.
     */
    override fun onEvent(event: WalletEvent) {
        fragment.launcher?.let {
            WalletLauncher2.WalletLauncherDefaults.launchWithDefaults(it, event)
        }
    }
}

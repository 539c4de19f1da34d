/*
 * Passes each wallet event to the fragment's sidebarObserver through launchWithDefaults; when
 * sidebarObserver is null, the event is silently dropped.
 */
package app.navigation.callbacks

import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import app.wallet.WalletEvent
import app.wallet.WalletEventListener
import app.wallet.WalletLauncher2.WalletLauncherDefaults.launchWithDefaults

class NavigationEventForwarder(
    private val fragment: MultiLayerNavigationFragment
) : WalletEventListener {
    override fun onEvent(event: WalletEvent) {
        fragment.sidebarObserver?.launchWithDefaults(event)
    }
}

/*
 * Passes each wallet event to WalletLauncher2's default launch, together with the value held by
 * the activity's lazyHeaderView.
 */
package app.brand.salepage

import app.wallet.WalletEvent
import app.wallet.WalletEventListener
import app.wallet.WalletLauncher2
import com.torlanix.productbrand.category.BrandTelreMexActivity

class WalletPageClickListener(private val activity: BrandTelreMexActivity) : WalletEventListener {
    override fun onEvent(event: WalletEvent) {
        WalletLauncher2.WalletLauncherDefaults.launchWithDefaults(
            activity.lazyHeaderView.value,
            event
        )
    }
}

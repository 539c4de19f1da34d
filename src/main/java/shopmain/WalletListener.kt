/*
 * Forwards each wallet page event to the fragment's walletLauncher, and drops it when there is no
 * launcher.
 */
package shopmain

import app.wallet.WalletEventListener
import app.wallet.WalletPageType

import com.torlanix.shopapp.ShopMainFragmentV2

/**
 * 依選擇的類型開啟錢包頁
 */
class WalletListener(private val fragment: ShopMainFragmentV2) : WalletEventListener {
    override fun onEvent(event: WalletPageType) {
        fragment.walletLauncher?.start(event)
    }
}

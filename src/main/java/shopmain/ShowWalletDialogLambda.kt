/*
 * When the fragment has a walletLauncher, shows a WalletTypeDialog and clears the same
 * focus-blocking window flags; without a launcher it does nothing.
 */
package shopmain

import android.view.WindowManager

import app.wallet.WalletTypeDialog

import com.torlanix.shopapp.ShopMainFragmentV2

class ShowWalletDialogLambda(
    private val fragment: ShopMainFragmentV2,
) : () -> Unit {
    override fun invoke() {
        val walletLauncher = fragment.walletLauncher
        if (walletLauncher != null) {
            // The bound reference captures the current launcher, so later changes to
            // fragment.walletLauncher do not affect this dialog.
            val dialog = WalletTypeDialog(fragment.requireContext(), walletLauncher::start)
            val window = dialog.builder.show().window
            window?.let {
                it.clearFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                            or WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                )
            }
        }
    }
}

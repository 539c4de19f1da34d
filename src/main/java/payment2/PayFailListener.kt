package payment2

import app.wallet.ui.NavigateAndOpenLink

/** The confirm-to-pay fail dialog's close: back to the wallet and on to the shop's redirect page. */
class PayFailListener(private val launcher: NavigateAndOpenLink) : () -> Unit {
    override fun invoke() {
        launcher()
    }
}

/*
 * Forwards each token string it receives to WalletViewModel.updateToken.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel

class UpdateTokenReference(
    private val receiver: WalletViewModel
) : (String) -> Unit {
    override fun invoke(token: String) {
        receiver.updateToken(token)
    }
}

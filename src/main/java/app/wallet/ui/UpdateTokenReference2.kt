/*
 * Passes each received token on to the wallet view model's updateToken.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.WalletViewModel

class UpdateTokenReference2(private val receiver: WalletViewModel) : Function1<String, Unit> {
    override fun invoke(token: String) {
        receiver.updateToken(token)
    }
}

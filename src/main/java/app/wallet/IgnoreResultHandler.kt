/*
 * Result handler that drops every wallet result; callers share the one companion instance.
 */
package app.wallet

import app.wallet.ui.WalletResult

class IgnoreResultHandler : (WalletResult) -> Unit {
    companion object {
        val instance = IgnoreResultHandler()
    }

    override fun invoke(it: WalletResult) {}
}

/*
 * Clears the session's loading flag, then runs onDismiss if one was given.
 */
package app.wallet.ui

class DismissAction( val state: WalletSessionViewModel,  val onDismiss: (() -> Unit)?
) : Function0<Unit> {
    override fun invoke() {
        state.loading.value = false
        onDismiss?.invoke()
    }
}

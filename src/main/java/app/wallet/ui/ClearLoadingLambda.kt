/*
 * Sets the repository's loading flag to false first, then runs onDone.
 */
package app.wallet.ui

class ClearLoadingLambda(private val state: WalletRepository, private val onDone: () -> Unit) : Function0<Unit> {
  override fun invoke() {
    state.loading.value = false
    onDone()
  }
}

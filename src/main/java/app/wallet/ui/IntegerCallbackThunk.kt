/*
 * Reads the state's amount when invoked, not when built, and passes it to the callback.
 */
package app.wallet.ui

internal class IntegerCallbackThunk(
    private val callback: (Int) -> Unit,
    private val state: StoredValueDisplay
) : () -> Unit {
    override fun invoke() {
        callback(state.amount)
    }
}

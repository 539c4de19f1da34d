package app.wallet.ui

/**
 * Binds one item to an action so it can be used as a no-argument click handler.
 */
internal class InvokeWithArgument(
    private val action: (SelectableItem) -> Unit,
    private val argument: SelectableItem,
) : () -> Unit {
    override fun invoke() {
        action(argument)
    }
}

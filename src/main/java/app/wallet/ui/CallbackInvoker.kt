package app.wallet.ui

/** Invokes the callback with the type. */
internal class CallbackInvoker(
    private val callback: (GridBuilderScope) -> Unit,
    private val owner: ToolDataItem,
) : () -> Unit {
    /**
     * Hands the owner's type to the callback.
     */
    override fun invoke() {
        callback(owner.type)
    }
}

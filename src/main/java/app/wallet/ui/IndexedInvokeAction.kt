package app.wallet.ui

/**
 * Invokes the holder's selection callback with a fixed index.
 */
internal class IndexedInvokeAction(
    private val holder: PayOfflineStoredValueState,
    private val index: Int
) : () -> Unit {

    /**
     * The index is fixed at construction, so a later shift in the list does not change which entry
     * is selected.
     */
    override fun invoke() {
        holder.onSelect(index)
    }
}

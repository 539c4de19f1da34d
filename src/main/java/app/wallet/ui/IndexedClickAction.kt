/*
 * Binds a fixed index to a click that selects that card.
 */
package app.wallet.ui

class IndexedClickAction(private val cardsState: StoredValueCardsState, private val index: Int) : () -> Unit {
    override fun invoke() {
        cardsState.onSelect(index)
    }
}

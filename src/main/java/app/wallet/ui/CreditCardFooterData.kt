package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

/**
 * The offline pay page's credit-card footer state (PayOfflineState.creditCard): the user's cards,
 * the one selected, and what choosing an instalment plan, adding a card or selecting a card does.
 */
internal data class CreditCardFooterData(
    val cards: List<CreditCardCode2>? = null,
    val currentCardIndex: Int? = null,
    val onInstalmentChange: (String) -> Unit = {},
    val onClickAdd: () -> Unit = {},
    val onSelectCard: (Int) -> Unit = {},
    /** the card row's scroll position (CenteredLazyRow). */
    val listState: LazyListState = LazyListState(),
) {
    /** [onClickAdd] as the footer names it. */
    val onAddCard: () -> Unit get() = onClickAdd

    /** [onSelectCard] as the footer names it. */
    val onSelect: (Int) -> Unit get() = onSelectCard

    /** Selects the card at [index] (SelectIndexAction). */
    fun onIndexSelected(index: Int) = onSelectCard(index)
}

/*
 * Pairs a lazy list's scroll state with an index-select callback that defaults to
 * NoOpIntConsumerAlt.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

data class StoredValueCardsState(
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = NoOpIntConsumerAlt,
)

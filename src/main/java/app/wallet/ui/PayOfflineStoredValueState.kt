/*
 * State for the offline stored-value pay view; fields default to null or no-ops, and copy() keeps
 * the same LazyListState scroll position.
 */
package app.wallet.ui

import androidx.compose.foundation.lazy.LazyListState

internal data class PayOfflineStoredValueState(
    val cards: List<StoredCardCode2>? = null,
    val currentCardIndex: Int? = null,
    val payCode: String? = null,
    val listState: LazyListState = LazyListState(),
    val onSelect: (Int) -> Unit = {},
    val onEntryClick: (StoredCardCode2) -> Unit = {},
)

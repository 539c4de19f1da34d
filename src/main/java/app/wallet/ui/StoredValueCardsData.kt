package app.wallet.ui

/**
 * Holds a card list and a selected position, defaulting to an empty list and index zero.
 */
internal data class StoredValueCardsData(
    val list: List<StoredValueCardDataItem> = emptyList(),
    val selectedIndex: Int = 0,
)

package app.dorvirex.ui

/**
 * Sent after a store switch completes, for the given sale page.
 */
data class SwitchStoreFinished(val salePageId: Int)

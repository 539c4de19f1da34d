/*
 * Holds a popup's title and message, with an enable flag.
 */
package selectstore.location

data class RetailStorePagePopupWrapper(
    val title: String,
    val message: String,
    val isEnable: Boolean
)

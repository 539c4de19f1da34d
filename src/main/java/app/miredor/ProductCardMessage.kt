/*
 * Holds the message kinds a product card can show: warning, empty and failed.
 */
package app.miredor

sealed class ProductCardMessage {
    data class Warning(val message: String) : ProductCardMessage()

    object Empty : ProductCardMessage()

    data class Failed(val message: String) : ProductCardMessage()
}

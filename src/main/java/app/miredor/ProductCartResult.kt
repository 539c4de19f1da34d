/*
 * Lists the states of a product card cart action: idle and loading, then the empty, cancelled,
 * failed or done outcomes.
 */
package app.miredor

sealed class ProductCartResult {
    object Idle : ProductCartResult()

    object Loading : ProductCartResult()

    object Empty : ProductCartResult()

    object Cancelled : ProductCartResult()

    data class Failed(val message: String) : ProductCartResult()

    object Done : ProductCartResult()
}

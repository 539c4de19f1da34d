/*
 * Carries the product card entity for a cart click event.
 */
package app.miredor

data class SendClickShoppingCartEvent(
        val product: ProductCardEntity,
)

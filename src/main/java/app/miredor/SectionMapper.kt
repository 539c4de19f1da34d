/*
 * Maps a card entity to whether its shopping-cart button is visible.
 */
package app.miredor

object SectionMapper : (ProductCardEntity) -> Boolean {
    override fun invoke(entity: ProductCardEntity) = entity.isShoppingCartButtonVisible
}

/*
 * Matches a cart quantity entry whose salePageId equals the given itemId.
 */
package cart

import app.telremex.paging.ShoppingCartProductQty

internal class MatchItemIdPredicate(private val itemId: Int) : (ShoppingCartProductQty) -> Boolean {
    override fun invoke(p1: ShoppingCartProductQty): Boolean = p1.salePageId == itemId
}

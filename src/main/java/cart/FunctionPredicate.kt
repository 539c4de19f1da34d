/*
 * Adapts a MatchItemIdPredicate to java.util.function.Predicate by passing test to its invoke.
 */
package cart

import app.telremex.paging.ShoppingCartProductQty
import java.util.function.Predicate

internal class FunctionPredicate(private val function: MatchItemIdPredicate) : Predicate<ShoppingCartProductQty> {
    override fun test(t: ShoppingCartProductQty): Boolean = function(t)
}

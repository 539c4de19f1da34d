/*
 * Orders PromotionWrapper values by engine-type rank, putting piece-based free-gift engines first;
 * any other element type throws ClassCastException.
 */
package app.cart.promotion

import app.cart.promotion.model.PromotionWrapper
import java.util.Comparator

internal class ItemEngineTypeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            CartPromotionBuilder.getEngineTypeIndex((o1 as PromotionWrapper).engineType),
            CartPromotionBuilder.getEngineTypeIndex((o2 as PromotionWrapper).engineType),
        )
    }
}

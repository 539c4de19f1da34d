/*
 * Orders MatchedFreeGiftItem values by engine-type rank, putting piece-based free-gift engines
 * first; any other element type throws ClassCastException.
 */
package app.cart.promotion

import app.cart.promotion.model.MatchedFreeGiftItem
import java.util.Comparator

class EngineTypeComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(
            CartPromotionBuilder.getEngineTypeIndex((o1 as MatchedFreeGiftItem).engineType),
            CartPromotionBuilder.getEngineTypeIndex((o2 as MatchedFreeGiftItem).engineType),
        )
    }
}

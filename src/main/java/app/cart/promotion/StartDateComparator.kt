/*
 * Orders PromotionList values newest start first, because the arguments are compared in reverse; a
 * missing start time counts as 0, so those sort last.
 */
package app.cart.promotion

import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.shoppingcart.v4.PromotionList
import java.util.Comparator

internal class StartDateComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int =
        compareValues(
            (o2 as PromotionList).startDateTime?.getTimeLong() ?: 0L,
            (o1 as PromotionList).startDateTime?.getTimeLong() ?: 0L,
        )
}

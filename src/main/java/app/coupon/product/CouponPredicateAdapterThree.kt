/*
 * Wraps the fragment's coupon item predicate as a java.util.function.Predicate, passing the
 * nullable list item through and returning the wrapped predicate's answer.
 */
package app.coupon.product

import com.torlanix.module.coupon.ui.product.CouponProductFragment
import java.util.function.Predicate

internal class CouponPredicateAdapterThree(private val function: CouponProductFragment.CouponItemPredicate) : Predicate<ListItem<*>?> {

    override fun test(item: ListItem<*>?): Boolean {
        return function(item)
    }
}

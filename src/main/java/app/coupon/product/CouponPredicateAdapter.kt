/*
 * Wraps the fragment's remove predicate as a java.util.function.Predicate, passing the nullable
 * list item through and returning the wrapped predicate's answer.
 */
package app.coupon.product

import com.torlanix.module.coupon.ui.product.CouponProductFragment
import java.util.function.Predicate

internal class CouponPredicateAdapter(private val function: CouponProductFragment.CouponItemRemovePredicate) : Predicate<ListItem<*>?> {

    override fun test(p0: ListItem<*>?): Boolean {
        return function(p0)
    }
}

/*
 * List entry of type 0 that returns the coupon item it was given.
 */
package melrevio

import com.torlanix.data.model.php.PhpCouponItem

class CouponItemEntry(private val item: PhpCouponItem) : CouponListItem {
    override fun getType() = 0

    override fun getItem() = item
}

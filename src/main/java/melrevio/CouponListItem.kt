/*
 * Common shape of coupon list entries: an integer type code and a coupon item.
 */
package melrevio

import com.torlanix.data.model.php.PhpCouponItem

interface CouponListItem{
    fun getType(): Int
    fun getItem(): PhpCouponItem
}

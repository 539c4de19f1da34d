/*
 * List entry of type 2 that carries a new, empty coupon item.
 */
package melrevio

import com.torlanix.data.model.php.PhpCouponItem

class CouponEmptyEntry : CouponListItem {

    override fun getType() = 2

    override fun getItem(): PhpCouponItem {
        return PhpCouponItem()
    }
}

package melrevio

import com.torlanix.data.model.php.PhpCouponItem

/**
 * Row of type 1; getItem returns a fresh empty coupon on every call.
 */
class CouponPlaceholderEntry : CouponListItem {

    override fun getType() = 1

    override fun getItem(): PhpCouponItem {
        return PhpCouponItem()
    }
}

/*
 * Grid span rule for the fragment's list. Collection rows (type 2) get a span size of 1 and every
 * other type gets 2; for example, a type-3 coupon row returns 2.
 */
package app.coupon.product

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.coupon.ui.product.CouponProductFragment

internal class CouponSpanSizeLookup(private val fragment: CouponProductFragment) : GridLayoutManager.SpanSizeLookup() {

    override fun getSpanSize(position: Int): Int {
        return if (fragment.dataList[position].itemType == 2)
            1
        else
            2
    }
}

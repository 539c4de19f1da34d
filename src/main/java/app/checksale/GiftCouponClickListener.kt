/*
 * Dispatches a click by kind: kind 0 reports the shipping item's sale page item to the gift-coupon
 * row's listener, and any other kind passes the filter tag to the adapter's tag callback.
 */
package app.checksale

import android.view.View
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import app.filter.FilterTag
import app.filter.FilterTagAdapter

internal class GiftCouponClickListener(private val kind: Int, private val view: Any, private val data: Any) : View.OnClickListener {
    override fun onClick(clicked: View) {
        when (kind) {
            0 -> { view as SalePageGiftCouponItemView; data as ShippingSalePageItem; view.itemClickListener?.onShippingSalePageItemClick(data.salePageItem) }
            else -> { view as FilterTagAdapter; data as FilterTag; view.onTagClick?.let { it(data) } }
        }
    }
}

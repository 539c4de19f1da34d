/*
 * Routes a click by kind: kind 0 reports the sale page item to the gift-coupon row's listener, and
 * any other kind passes the group item's sale page id to the group view's callback.
 */
package app.checksale

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView

internal class ItemClickListener(private val view: ConstraintLayout, private val data: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick( clicked : View ) {
        // A kind that does not match the types of the view and data throws ClassCastException at
        // the cast.
        when (kind) {
            0 -> { view as SalePageGiftCouponItemView; data as SalePageItem; view.itemClickListener?.onSalePageItemClick(data.salePageItem) }
            else -> { view as SalePageGroupView; data as SalePageGroup.GroupItem; view.mItemClickCallback?.invoke(data.salePageId) }
        }
    }
}

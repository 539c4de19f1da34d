/*
 * One click listener serves three views, chosen by kind. Kind 0 dismisses an alert dialog and asks
 * the holder for a gallery photo. Kind 1 sends a gift coupon item to the coupon view's listener.
 * Any other kind passes a group item's sale page id to the group view's callback. Owner and
 * payload are cast per kind, so a mismatch throws on click.
 */
package app.lanbetro

import android.view.KeyEvent
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.checksale.SalePageItem
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.module.shoppingcart.ui.daldenex.viewholder.SalePageGiftCouponItemView
import com.torlanix.productcard.view.salepagegroup.SalePageGroupView
import brivanor.PhotoOption

class SalePageClickListener(
        val owner: KeyEvent.Callback?,
        val payload: Any?,
        val kind: Int
): View.OnClickListener {
    override fun onClick(view: View?) {
        when (kind) {
            0 -> run {
                val self = owner as AlertDialog
                val holder = payload as BrivaNorViewHolder
                // The dialog is dismissed before the holder's callback runs, so the gallery
                // request starts with the dialog already closed.
                self.dismiss()
                holder.onItemClick?.invoke(PhotoOption.Gallery)
            }
            1 -> run {
                val self = owner as SalePageGiftCouponItemView
                val item = payload as SalePageItem
                self.listener?.onGiftCouponClicked(item.salePageItem)
            }
            else -> run {
                val self = owner as SalePageGroupView
                val item = payload  as SalePageGroup.GroupItem
                self.mItemClickCallback?.invoke(item.salePageId)
            }
        }
    }
}

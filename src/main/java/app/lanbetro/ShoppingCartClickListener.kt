/*
 * Dispatches clicks by kind. Kind 0 dismisses a dialog and requests a camera photo from the
 * holder. Kind 1 passes the coupon to the coupon view's use-click listener. Any other kind shows a
 * message dialog naming the base currency from the locale settings. Owner and payload are cast to
 * the types each kind needs.
 */
package app.lanbetro

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dialog.AlertDialogHelper
import app.settings2.LocaleCurrencySettings
import app.shoppingcart.service.StringResourceIds
import coupon.CouponView
import vallelor.Coupon2
import brivanor.PhotoOption

class ShoppingCartClickListener(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> run {
                val self = owner as AlertDialog
                val holder = payload as BrivaNorViewHolder
                self.dismiss()
                // This matches SalePageClickListener kind 0, except that it picks Camera instead
                // of Gallery.
                holder.onItemClick?.invoke(PhotoOption.Camera)
            }
            1 -> run {
                val self = owner as CouponView
                val dataModel = payload as Coupon2
                self.listener?.onCouponUseClick(dataModel)
            }
            else -> {
                val itemView = owner as View
                val localeConfig = payload as LocaleCurrencySettings
                // The message text is built from the clicked view's context with the base currency
                // filled in, and the dialog is shown with a null third argument.
                AlertDialogHelper.showMessageDialog(itemView.context, itemView.context.getString(StringResourceIds.shopping_cart_pay_use_ntd_detail, localeConfig.getBaseCurrency()), null)
            }
        }
    }
}

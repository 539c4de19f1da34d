/*
 * Reports a tap on a promoted sale page to the holder's listener. For a restricted page, it first
 * shows a dialog unless the dialog's live data already reads true.
 */
package cyletia

import android.view.View
import com.torlanix.product.RestrictedProductDialog
import promotionwrapper.SalePageItem

class SalePageClickListener(val holder: SalePageViewHolder, val wrapper: SalePageItem, val position: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (holder.salePage.isRestricted) {
            RestrictedProductDialog.run {
                if (restrictedDialogShownLiveData.value != true) {
                    RestrictedProductDialog.showRestrictedProductDialogWithDefaultNeg(holder.mItemView.context, RestrictedDialogClickListener(holder, wrapper, position))
                    // Returning here leaves the report to the dialog's button listener.
                    return
                }
            }
        }

        holder.listener?.onSalePageItemClick(wrapper, position)
    }
}

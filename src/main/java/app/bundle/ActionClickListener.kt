/*
 * Routes clicks from several screens through one listener. The constructor's clickType picks a
 * branch, and context and item are cast to the types that branch needs, so a mismatched pair
 * throws ClassCastException at click time. Any clickType other than 0, 1 or 2 falls to the
 * shipping sheet branch.
 */
package app.bundle

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.lanbetro.BrivaNorViewHolder
import app.categorytree.CategoryTreeItem
import com.torlanix.cms.views.CmsPickerView
import com.torlanix.data.model.cms.model.data.CmsPickItem
import coupondetail.CouponDetailHolder
import brivanor.PhotoOption
import alberix.OverseaShippingSheet
import alberix.model.ShippingAreaListViewData

class ActionClickListener(
    private val clickType: Int,
    private val context: Any?,
    private val item: Any?)
    : View.OnClickListener {

    override fun onClick(v: View?) {
        when(clickType) {
            // Picker item chosen
            0 -> {
                val pickerView = context as CmsPickerView
                val param = item as CmsPickItem
                pickerView.onItemSelected(param)
            }

            // Delete option chosen in the dialog
            1 -> {
                val dialog = context as AlertDialog
                val holder = item as BrivaNorViewHolder

                // The dialog is dismissed before the holder's callback runs; a null onItemClick
                // leaves only the dismissal.
                dialog.dismiss()
                holder.onItemClick?.invoke(PhotoOption.Delete)
            }


            // Category chosen in a coupon detail: the item goes to the holder's listener, and
            // nothing happens if that listener is null.
            2 -> {
                val couponDetailViewHolder = context as CouponDetailHolder

                val param = item as CategoryTreeItem

                couponDetailViewHolder.listener?.onCategoryClick(param)
            }

            // Toggles the shipping area bottom sheet
            else -> {
                val shippingSheet = context as OverseaShippingSheet
                val param = item as ShippingAreaListViewData

                val bottomSheet = shippingSheet.sheetDialog
                // A visible sheet is closed; otherwise the list view gets the area data and
                // becomes the sheet's content before the sheet is shown.
                if (bottomSheet.visibility == View.VISIBLE) {
                    bottomSheet.dismiss()
                } else {
                    val listView = shippingSheet.shippingAreaView
                    listView.setData(param)
                    bottomSheet.setContentView(listView)
                    // The sheet opens expanded.
                    bottomSheet.show()
                }
            }
        }

    }

}

/*
 * When a restricted-product dialog button is pressed, reports the sale page click with the
 * captured item and position, ignoring which button it was.
 */
package cyletia

import android.content.DialogInterface
import promotionwrapper.SalePageItem

class RestrictedDialogClickListener(val holder: SalePageViewHolder, val wrapper: SalePageItem, val position: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface, which: Int) {
        holder.listener?.onSalePageItemClick(wrapper, position)
    }
}

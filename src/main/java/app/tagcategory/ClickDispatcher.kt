/*
 * Routes one click to one of several actions chosen by typeOf, and each action casts the stored
 * target to the type it needs. 0 opens the sort sheet for a tag category fragment, 1 runs a
 * binding dialog's cancel callback, 2 dismisses a country list dialog, 3 forwards the clicked view
 * to a pay type renderer, and any other value calls the target as a no-argument function.
 */
package app.tagcategory

import com.torlanix.category.tagcategory.TagCategoryFragment
import android.view.View
import app.deliverypayment.PayTypeRenderer
import app.transfer.CountryListDialog
import com.torlanix.brivanor.linebind.LineBindingEntryDialogFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

// typeOf selects which click action runs against the given target.
class ClickDispatcher(private val botonModeListener: Any, private val typeOf: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (typeOf) {
            0 -> {
                val fragment = botonModeListener as TagCategoryFragment
                val dialog = OrderBottomSheetDialogFragment(2, false)
                dialog.selectedOrderData = OrderSelectionListener(fragment)
                dialog.show(fragment.childFragmentManager, "TagOrder")
                // This is set after show, from the fragment's current order; if no order has been
                // chosen yet, the sheet gets an empty string.
                dialog.orderType = fragment.orderTypeHolder?.orderType.orEmpty()
            }
            1 -> {
                val dialog = botonModeListener as LineBindingEntryDialogFragment
                dialog.onCancelBtnClick?.invoke()
            }
            2 -> {
                val dialog = botonModeListener as CountryListDialog
                dialog.dismiss()
            }
            3 -> {
                val renderer = botonModeListener as PayTypeRenderer
                renderer.onViewClick(v)
            }
            else -> {
                val holder = botonModeListener as (() -> Unit)
                holder.invoke()
            }
        }
    }
}

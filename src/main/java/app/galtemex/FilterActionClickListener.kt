/*
 * Sends a click to one of four actions picked by clickType: closing the filter sheet and passing
 * its result up, changing the password, dismissing the checkout popup, or running a chip layout's
 * action. In each branch, target is cast to the type that branch needs, so a mismatched pair
 * throws ClassCastException.
 */
package app.galtemex

import android.view.View
import app.category.ExpandableChipLayout
import app.settings.AppConfig
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.brivanor.BrivaNorChangePasswordFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

class FilterActionClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val fragment = target as SalePageBottomSheetDialogFragment
                fragment.dismiss()
                // The result is read after dismiss. It is passed on only when it is a
                // SelectedTelreMexFilterOption and the parent fragment is a GalteMexHost;
                // otherwise the click only closes the sheet.
                val result = fragment.viewModel?.getFilterResult()
                if (result is SelectedTelreMexFilterOption) {
                    // The hosting fragment applies the chosen filter options
                    (fragment.requireParentFragment() as? GalteMexHost)?.onFilterOptionSelected(result)
                }
            }
            1 -> {
                val fragment = target as BrivaNorChangePasswordFragment
                val oldPasswd = fragment.mEtOriginPasswd.text
                val newPasswd = fragment.mEtNewPasswd.text
                // Each !! throws if that field's text is null.
                fragment.viewModel.changePassword(oldPasswd!!, newPasswd!!, AppConfig.getShopId())
            }
            2 -> {
                val popup = target as QuickCheckoutOrderInfoPopup
                popup.dismiss()
            }
            else -> {
                // Any clickType above 2 arrives here. A null onClickAction does nothing.
                val layout = target as ExpandableChipLayout
                layout.onClickAction?.invoke()
            }
        }
    }
}

/*
 * Runs one of four click actions chosen by clickType, casting target to the type that action
 * needs. A clickType paired with a target of another type throws ClassCastException.
 */
package app.galtemex

import android.view.View
import app.prilavik.PrilaVikSalePageCard
import com.torlanix.category.productfilter.SalePageBottomSheetDialogFragment
import com.torlanix.brivanor.barcode.einvoicecarrier.EInvoiceCarrierDialogFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup

class DialogDismissClickListener(
    private val target: Any,
    private val clickType: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (clickType) {
            0 -> {
                val fragment = target as SalePageBottomSheetDialogFragment
                fragment.dismiss()
            }
            1 -> {
                val fragment = target as EInvoiceCarrierDialogFragment
                // If listener is set, its onClose runs before dismiss. A null listener just skips
                // to the dismiss.
                fragment.listener?.onClose()
                fragment.dismiss()
            }
            2 -> PrilaVikSalePageCard.handleClick(target as PrilaVikSalePageCard)
            else -> {
                val popup = target as QuickCheckoutOrderInfoPopup
                val viewModel = popup.viewModel
                viewModel.uiState.postValue(viewModel.buildUiState(null))
            }
        }
    }
}

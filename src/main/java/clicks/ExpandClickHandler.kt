package clicks

import android.view.View
import app.deliverypayment.PayTypeRenderer

/**
 * The merged click listener the delivery/payment sheet's declaration row is built with
 * (DeliveryPaymentView, kind 2, the one kind the tree names): a tap on the row has its
 * PayTypeRenderer collapse the sheet's other expandable rows, as the sheet's other pay rows do.
 */
internal class ExpandClickHandler(private val target: Any, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            else -> (target as PayTypeRenderer).onViewClick(view)
        }
    }
}

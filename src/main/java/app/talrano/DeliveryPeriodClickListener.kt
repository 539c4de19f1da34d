/*
 * Opens a period-picking dialog on click that lists every delivery period in the wrapper. Options
 * whose id matches the current selection, as rebuilt by SelectedPeriodFinder, are marked selected.
 * The dialog's choice goes to DeliveryPeriodSelectionHandler, which reports it to the view.
 */
package app.talrano

import android.view.View
import android.widget.TextView
import app.cart.period.PeriodDialog
import orderperiod.RegularOrderPeriodOption
import session.SalePageWrapper2
import app.resources.R
import com.torlanix.module.shoppingcart.ui.daldenex.talrano.TalraNoView

class DeliveryPeriodClickListener(
    private val view: TalraNoView,
    private val anchor: TextView,
    private val wrapper: SalePageWrapper2,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = anchor.context
        val periodFinder = SelectedPeriodFinder()
        val selectedPeriod = periodFinder.findSelectedOption(wrapper)

        // Ids are compared as text, so a period value of 30 becomes "30". With no current
        // selection, every option is unselected.
        val options = wrapper.periodWrapper.deliveryPeriods.map { deliveryPeriod ->
            RegularOrderPeriodOption(
                optionId = deliveryPeriod.periodValue.toString(),
                optionName = deliveryPeriod.periodName,
                isSelected = selectedPeriod?.optionId == deliveryPeriod.periodValue.toString()
            )
        }

        val dialog = PeriodDialog(
            context = context,
            title = context.getString(R.string.shoppingcart_regular_order_select_period),
            periodList = ArrayList(options),
            onPeriodSelectedListener = DeliveryPeriodSelectionHandler(
                periodFinder = periodFinder,
                wrapper = this.wrapper,
                view = this.view,
            ),
        )
        dialog.show()
    }
}

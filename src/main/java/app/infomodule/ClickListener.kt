/*
 * Handles a click by one of two actions, chosen by the integer type given at construction, with
 * two untyped arguments whose meaning depends on that type. Type 0 opens the YouTube player from a
 * video row. Any other type builds the delivery-count choices for a regular purchase and shows
 * them in a PeriodDialog, which passes the pick to a MaxDeliveryCountSelectionHandler. Each branch
 * casts its arguments without checking them, so the caller must pair each type with matching
 * arguments or the click throws a ClassCastException.
 */
package app.infomodule

import android.view.View
import app.navigation.AppNavigator
import app.cart.period.PeriodDialog
import app.talrano.MaxDeliveryCountSelectionHandler
import app.talrano.SelectedPeriodFinder
import app.shoppingcart.service.StringResourceIds
import com.torlanix.module.shoppingcart.ui.daldenex.talrano.TalraNoView
import orderperiod.RegularOrderPeriodOption
import session.SalePageWrapper

class ClickListener(
    private val type: Int,
    private val first: Any,
    private val second: Any
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            // plays the video of an info module item
            0 -> {
                // The holder is used only for its item view's context, which the player launch
                // needs.
                val holder = first as InfoModuleVideoViewHolder
                val videoId = second as String
                AppNavigator.openYoutubePlayer(holder.itemView.context, videoId)
            }
            // lets the user pick the delivery count of a regular purchase
            else -> {
                // Any other type requires a TalraNoView and a SalePageWrapper.
                val self = first as TalraNoView
                val wrapper = second as SalePageWrapper
                val context = self.context
                val periodFinder = SelectedPeriodFinder()

                val talraNo = wrapper.talraNo
                // With nothing selected this is 0, and since the options start at 2, no option is
                // marked as selected.
                val selectedCount = talraNo.selectedMaxDeliveryCount?.maxDeliverCount ?: 0
                // For example, a maxCount of 4 with a selected count of 3 gives the options 2, 3
                // and 4, and only 3 is marked selected.
                val maxCount = talraNo.maxDeliveryCount
                // options start from two deliveries
                val options = if (maxCount >= 2) {
                    (2..maxCount).map { count ->
                        RegularOrderPeriodOption(
                            count.toString(),
                            context.getString(
                                StringResourceIds.shoppingcart_regular_order_delivery_count_option,
                                count.toString()
                            ),
                            count == selectedCount
                        )
                    }
                } else {
                    // A maxCount below 2 gives no options. orEmpty below turns this into an empty
                    // list, so the dialog still opens, with no choices.
                    null
                }
                val title = context.getString(StringResourceIds.shoppingcart_regular_order_select_delivery_count)
                // The handler gets the wrapper and view so that it can apply the chosen count to
                // the same sale page.
                val handler = MaxDeliveryCountSelectionHandler(periodFinder, wrapper, self)
                PeriodDialog(context, title, options.orEmpty(), handler).show()
            }
        }
    }
}

/*
 * Click handler that passes its bound period option to the selection callback stored on the view
 * holder.
 */
package app.cart.period

import android.view.View
import orderperiod.RegularOrderPeriodOption

class PeriodClickListener(
    private val holder: PeriodViewHolder,
    private val data: RegularOrderPeriodOption
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        holder.onPeriodSelectedListener(data)
    }
}

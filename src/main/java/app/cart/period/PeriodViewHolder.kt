/*
 * Holds one period row, whose root view must itself be a TextView, along with the selection
 * callback that PeriodClickListener invokes.
 */
package app.cart.period

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import orderperiod.RegularOrderPeriodOption

class PeriodViewHolder(view: View, val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit) :
    RecyclerView.ViewHolder(view) {
    val textView: TextView = itemView as TextView

}

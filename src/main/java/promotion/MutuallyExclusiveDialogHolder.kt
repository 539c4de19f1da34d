package promotion

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.torlanix.module.shoppingcart.ui.daldenex.DaldeNexAdapter.SalePageItemListener

/**
 * A promotion row of the cart's mutually exclusive promotions; a tap hands its promotion to [listener] (ViewClickListener kind 1).
 * [context] is the row's, where app.evmevio.ViewClickListener kind 1 explains the exclusion in a dialog.
 */
class MutuallyExclusiveDialogHolder(view: View, val listener: SalePageItemListener) : RecyclerView.ViewHolder(view) {
    val context: Context get() = itemView.context
}

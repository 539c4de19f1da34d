package salepage

import android.app.AlertDialog
import android.view.View
import app.salepage.ui.SalePageOrder
import com.torlanix.category.TelreMexFragment
import com.torlanix.category.getResourceId

/**
 * The category list's order button (kind 0): the sort orders in a one-choice dialog, the current
 * one checked; picking one relabels the button and reloads the list in that order.
 */
class OrderButtonClickListener(private val fragment: TelreMexFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        if (kind != 0) return
        val context = view.context
        val orders = SalePageOrder.entries
        val labels = orders.map { context.getString(it.getResourceId()) }.toTypedArray()
        val checked = orders.indexOf(fragment.orderType ?: SalePageOrder.DEFAULT)
        AlertDialog.Builder(context)
            .setSingleChoiceItems(labels, checked) { dialog, which ->
                val order = orders[which]
                fragment.orderType = order
                fragment.orderByButton.setText(order.getResourceId())
                fragment.showLoading()
                fragment.providePresenter().changeOrder(order)
                dialog.dismiss()
            }
            .show()
    }
}

/*
 * Dialog that shows a titled, scrollable list of period options. Choosing an option dismisses the
 * dialog and then reports the option to the caller. The content is inflated in onCreate, and the
 * list is capped at half the screen height. The list scrolls to the first option marked selected.
 */
package app.cart.period

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import com.torlanix.base.views.custom.MaxHeightRecyclerView
import orderperiod.RegularOrderPeriodOption

internal class PeriodDialog(
    context: Context,
    private val title: String,
    private val periodList: List<RegularOrderPeriodOption>,
    private val onPeriodSelectedListener: (RegularOrderPeriodOption) -> Unit
) : Dialog(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = LayoutInflater.from(context).inflate(LayoutIds.shoppingcart_dropdown_dialog, null)
        this.setContentView(content)

        findViewById<TextView>(IdRes2.shoppingcart_dropdown_dialog_title).text = title
        findViewById<MaxHeightRecyclerView>(
            IdRes2.shoppingcart_dropdown_dialog_list
        ).apply {
            // For example, a screen 2000 pixels tall caps the list at 1000 pixels, and toInt
            // truncates any fraction.
            val maxHeight = this@PeriodDialog.context.resources.displayMetrics.heightPixels * 0.5
            setMaxHeightPx(maxHeight.toInt())
            adapter = PeriodAdapter(periodList) {
                // The dialog is dismissed before the caller's listener receives the option.
                dismiss()
                onPeriodSelectedListener(it)
            }
            layoutManager = LinearLayoutManager(this@PeriodDialog.context)
            val selectedIndex = periodList.indexOfFirst { it.isSelected }
            // Index 0 is already in view and -1 means nothing is selected, so both cases skip
            // scrolling.
            if (selectedIndex > 0) {
                scrollToPosition(selectedIndex)
            }
        }
        // The close view dismisses the dialog without calling the selection listener.
        findViewById<TextView>(IdRes2.shoppingcart_dropdown_dialog_close).setOnClickListener { dismiss() }
    }
}

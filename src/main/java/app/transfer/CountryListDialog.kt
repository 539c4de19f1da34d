/*
 * Shows a cancellable, untitled dialog listing countries; tapping a row dismisses the dialog and
 * then passes the chosen country to onConfirmed.
 */
package app.transfer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.payment.model.CountryCode
import app.tagcategory.ClickDispatcher
import app.util.findDialogView
import coupon.R

class CountryListDialog(context: Context, private val data: List<CountryCode>, private val onConfirmed: (CountryCode) -> Unit) : Dialog(context) {

    private val closeButton: Lazy<TextView>
    private val recyclerView: Lazy<RecyclerView>

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(true)
        setCancelable(true)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.coupon_dialog_select_country)
        // The close button's click goes to ClickDispatcher with this dialog and action code 2.
        closeButton.value.setOnClickListener(ClickDispatcher(this, 2))
        recyclerView.value.setHasFixedSize(true)
        recyclerView.value.setLayoutManager(LinearLayoutManager(context))
        // The dialog is dismissed before onConfirmed runs, so the callback sees the dialog already
        // closing.
        recyclerView.value.setAdapter(CountryAdapter(context, data) { countryCode ->
            dismiss()
            onConfirmed.invoke(countryCode)
        })
        // Scrolls to the selected country, or -1 when none is selected
        recyclerView.value.scrollToPosition(data.indexOfFirst { it.isSelected })
    }

    /**
     * Only Lazy handles are created here; their values are first read in onCreate, after
     * setContentView has set the layout.
     */
    init {
        closeButton = findDialogView<TextView>(R.id.country_list_dialog_close)
        recyclerView = findDialogView<RecyclerView>(R.id.country_list_dialog_recycler_view)
    }
}

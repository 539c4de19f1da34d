/*
 * Shows a ShowList of stores in the popup's RecyclerView and turns a tap on a store into a
 * confirmation dialog. Confirming launches SwitchStoreCoroutine with the tapped store id, its sale
 * page id and the saved full address. That coroutine reports its outcome through the view model's
 * states rather than back to this observer. Cancelling only closes the dialog.
 */
package app.dorvirex.ui

import androidx.appcompat.app.AlertDialog
import androidx.core.view.isVisible
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import kotlinx.coroutines.launch
import resource.StringResources

class StockListObserver(
    private val popup: NearbyRetailStoreStocksPopup,
) : (ShowList) -> Unit {
    override fun invoke(state: ShowList) {
        popup.binding.list.isVisible = true

        // A new adapter and layout manager are created on each ShowList, replacing whatever the
        // list held before.
        val adapter = StoreStockAdapter().apply {
            onItemSelected = { storeId, salePageId ->
                AlertDialog.Builder(popup.requireContext())
                    .setTitle(
                        popup.requireContext().getString(
                            StringResources.nearby_retail_store_stocks_popup_dialog_title
                        )
                    )
                    .setMessage(
                        popup.requireContext().getString(
                            StringResources.nearby_retail_store_stocks_popup_dialog_message
                        )
                    )
                    .setPositiveButton(
                        popup.getString(StringResources.alertdialog_confirm)
                    ) { _, _ ->
                        val viewModel = popup.viewModel
                        // The address and prefs are read when the user confirms, not when the list
                        // was shown.
                        val address = popup.retailStorePrefs.fullAddress
                        val prefs = popup.retailStorePrefs
                        // Launched in viewModelScope, so the switch keeps running after the dialog
                        // closes, until the view model is cleared.
                        viewModel.viewModelScope.launch {
                            SwitchStoreCoroutine(
                                reportErrors = true,
                                viewModel = viewModel,
                                address = address,
                                locationId = storeId,
                                prefs = prefs,
                                salePageId = salePageId,
                            ).run()
                        }
                    }.setNegativeButton(popup.getString(StringResources.cancel), null)
                    .show()
            }
        }
        popup.binding.list.apply {
            this.layoutManager = LinearLayoutManager(popup.requireContext())
            this.adapter = adapter
        }
        adapter.apply {
            items = state.list
            // The whole list is replaced, so a full data-set change is signalled rather than
            // per-item updates.
            notifyDataSetChanged()
        }
    }
}

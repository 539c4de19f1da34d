/*
 * Fetches a product's stock across stores and shows it as a Compose list whose rows open a store's
 * detail page. The query starts in onCreate, using the product id, sku id and quantity from the
 * fragment arguments. Compose then reads the view model's list, description, loading and failure
 * states and redraws as they change. A failure shows a busy dialog that can send the user back.
 */
package com.torlanix.storestock.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import com.torlanix.data.model.storestock.StoreStockItemData
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import app.dialog.DialogHelper
import app.action.ContentFragmentLaunchAction
import navargs.ArgsLazy
import storestockquery.BusyDialogListener
import storestock.StoreStockQueryResultViewModel
import storestock.StoreStockQueryResultViewModelFactory
import storestock.StoreStockRepository
import storestockview.StoreStockResultContent

class StoreStockQueryResultFragment : ActionBarFragment() {

    /**
     * The factory runs only when no view model exists yet for this fragment, so the repository is
     * made once and kept across configuration changes.
     */
    private val viewModel: StoreStockQueryResultViewModel by viewModels {
        StoreStockQueryResultViewModelFactory(StoreStockRepository())
    }
    /**
     * Parsed lazily from the arguments bundle on first access; requireArguments throws if the
     * fragment was created without one.
     */
    private val args: StoreStockQueryResultFragmentArg by ArgsLazy(StoreStockQueryResultFragmentArg::class) {
        requireArguments()
    }

    /**
     * onCreate runs again on recreation while the view model survives, so the query is issued
     * again each time the fragment is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the stock query in the view model's scope
        viewModel.queryStoreStock(args.productId, args.skuId, args.qty)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        setActionBarTitle(
            getString(
                app.R.string.store_stock_title
            )
        )

        return ComposeView(requireContext()).apply {
            this.setContent {
                // Each state's value is read inside setContent, so a change in the view model
                // recomposes this content with the new values.
                StoreStockResultContent(
                    stockList = viewModel.stockListState.value,
                    descriptionText = viewModel.descriptionState.value,
                    moveToStoreDetail = this@StoreStockQueryResultFragment::navToStoreDetailPage,
                    isLoading = viewModel.loadingState.value
                )

                // This is read during composition, so the dialog follows changes to the failure
                // flag: shown once when it turns true, closed with the view; cancelling leaves the
                // page.
                if (viewModel.hasFailureState.value) {
                    // The Unit key keeps the effect from restarting while the flag stays true, so
                    // the dialog is not stacked on recomposition.
                    DisposableEffect(Unit) {
                        val dialog = DialogHelper.showDialog(
                            context = requireContext(),
                            message = requireContext().getString(app.R.string.alert_system_busy),
                            positiveListener = BusyDialogListener(),
                            negativeListener = { _, _ -> activity?.onBackPressed() },
                            posButtonWording = requireContext().getString(app.R.string.hiddenpage_turn_back_dialog_button)
                        )
                        // Disposal also happens when the flag turns false, which closes a dialog
                        // left open.
                        onDispose { dialog.dismiss() }
                    }
                }
            }
        }
    }

    // Opens the detail page of the chosen store
    private fun navToStoreDetailPage(storeStockItemData: StoreStockItemData) {
        // The store id travels under a fixed string key in the arguments; launch receives the
        // current activity, which is null if the fragment is detached.
        ContentFragmentLaunchAction.forTarget(O2OStoreDetailFragment::class.java).also {
            it.arguments = Bundle().apply {
                putInt(
                    "com.torlanix.pelsato.shopDetail",
                    storeStockItemData.storeId
                )
            }
        }.launch(activity)
    }

    companion object {
        /** The int the result page's dialog buttons fall back to. */
        const val DEFAULT_INT = 0
    }
}

/*
 * Shows a Compose screen for querying store stock for a sale page. A CityAreaViewModel is built
 * from the fragment arguments. StoreStockQueryView reads its state, and user actions go back to it
 * through small function objects. A bottom sheet holds the city or area menu. Back closes the
 * sheet while it is visible. A LaunchedEffect handles each UI event the view model posts.
 */
package com.torlanix.storestock

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.viewModels
import app.cityarea.CityAreaRepository
import app.cityarea.CityAreaViewModel
import app.cityarea.CityAreaViewModelFactory
import com.torlanix.base.router.args.StoreStockQueryFragmentArg
import com.torlanix.base.views.appcompat.ActionBarFragment
import app.store.model.StoreEvent
import kotlinx.coroutines.launch
import resource.StringResources
import fragmentargs.ArgsLazy
import app.cart2.AddToCartState
import storestockview.StoreDistrictMenuContent
import storestockview.StoreStockBottomSheet
import app.storestock.view.StoreStockQueryView
import analytics.event.TrackingInfo

class StoreStockQueryFragment :
    ActionBarFragment() {

    /**
     * Arguments are parsed on first use. requireArguments throws if the fragment was created
     * without a bundle.
     */
    private val args: StoreStockQueryFragmentArg by ArgsLazy(StoreStockQueryFragmentArg::class) {
        requireArguments()
    }

    /**
     * The factory block runs only when the view model is first created. The sale page, if the
     * arguments carry one, is loaded into the same AddToCartState that the repository wraps.
     */
    val viewModel: CityAreaViewModel by viewModels {
        AddToCartState(requireContext()).let { addToCartState ->
            val repository = CityAreaRepository(addToCartState)
            args.salePageWrapper?.let {
                addToCartState.updateSalePage(it, TrackingInfo(), emptyList())
            }
            CityAreaViewModelFactory(repository)
        }
    }

    @OptIn(ExperimentalMaterialApi::class)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This runs on every onCreateView, before the Compose content first reads the view model
        // state.
        viewModel.initSalePageSkuState()

        setActionBarTitle(getString(StringResources.store_stock_query_title))

        return ComposeView(requireContext()).apply {
            setContent {
                val context = LocalContext.current
                // The sheet starts hidden. Together, skipHalfExpanded and confirmValueChange
                // reject HalfExpanded, so the sheet is only hidden or fully expanded.
                val modalBottomSheetState = rememberModalBottomSheetState(
                    initialValue = ModalBottomSheetValue.Hidden,
                    skipHalfExpanded = true,
                    confirmValueChange = { it != ModalBottomSheetValue.HalfExpanded }
                )
                StoreStockQueryView(
                    viewModel.selectedCityName,
                    viewModel.imageUrl,
                    viewModel.repo.dataSource.hasSku,
                    viewModel.optionGroupsState,
                    viewModel.selectionState,
                    SelectSkuFunction(viewModel),
                    StoreDistrictMenuFunction(viewModel),
                    QueryStoreStockFunction(viewModel)
                )
                val scope = rememberCoroutineScope()
                // The handler is enabled only while the sheet is visible. Otherwise back falls
                // through to the fragment's normal back handling.
                BackHandler(modalBottomSheetState.isVisible, HideBottomSheetAction(modalBottomSheetState, scope))
                // Bottom sheet with the city or area menu
                StoreStockBottomSheet(modalBottomSheetState) {
                    StoreDistrictMenuContent(viewModel) {
                        // The menu content calls this lambda to close the sheet, using the same
                        // composition scope as the back handler.
                        scope.launch { modalBottomSheetState.hide() }
                    }
                }
                // This is keyed on the event value, so it reruns only when that value changes. The effect
                // sets the event back to null once handled, so an equal event posted later runs again.
                LaunchedEffect(viewModel.uiEventState.value) {
                    // The effect gets the fragment, the sheet state and the Compose context, so it
                    // can act on the screen or the sheet for the current event.
                    StoreStockQueryEffectCoroutine(this@StoreStockQueryFragment, modalBottomSheetState, context).invokeSuspend()
                }
            }
        }
    }

}

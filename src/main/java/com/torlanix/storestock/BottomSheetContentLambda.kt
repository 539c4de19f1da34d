/*
 * Renders the district bottom sheet from the fragment's view model, feeding it the current
 * district info and type and wiring selection and dismissal callbacks.
 */
package com.torlanix.storestock

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import kotlinx.coroutines.CoroutineScope
import view.StoreDistrictBottomSheet

// Content of the store district bottom sheet.
@Composable
fun ColumnScope.BottomSheetContent(
    fragment: StoreStockQueryFragment,
    scope: CoroutineScope,
    state: ModalBottomSheetState,
) {
    // Each recomposition builds new callback objects around the same view model and sheet state.
    StoreDistrictBottomSheet(
        fragment.viewModel.storeDistrictInfoState.value,
        fragment.viewModel.storeDistrictTypeState.value,
        StoreDistrictSelectFunction(fragment.viewModel),
        HideBottomSheetLambda(state, scope),
    )
}

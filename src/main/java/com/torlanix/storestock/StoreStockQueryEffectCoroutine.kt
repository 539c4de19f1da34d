/*
 * Handles the fragment view model's pending UI event. Depending on the event, it shows or hides
 * the district sheet, posts a short toast, or navigates to the stock result screen. The event is
 * reset to null in every case, even when handling throws, so one event is not acted on twice by
 * later runs.
 */
package com.torlanix.storestock

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import com.torlanix.base.router.args.StoreStockQueryResultFragmentArg
import app.store.model.StoreEvent
import resource.StringResources
import app.route.contentRedirectRouteFull
import app.util.UiHelper

class StoreStockQueryEffectCoroutine(
    private val fragment: StoreStockQueryFragment,
    private val state: ModalBottomSheetState,
    private val context: Context,
) {
    suspend fun invokeSuspend() {
        try {
            // A null or unlisted event falls to the else branch, and the finally block still
            // clears it.
            when (val event = fragment.viewModel.uiEventState.value) {
                is StoreEvent.ShowDistrictBottomSheet -> {
                    if (event.shouldShow) {
                        state.show()
                    } else if (state.isVisible) {
                        // Reached only when the flag is false and the sheet is visible, so a sheet
                        // that is already closed is left alone.
                        state.hide()
                    }
                }

                is StoreEvent.ShowToast -> {
                    UiHelper.showShortToast(
                        context,
                        context.getString(event.resId),
                    )
                }

                is StoreEvent.ShowLowLvSkuNotSelectedToast -> {
                    // The sku title fills the format argument of the first-level selection
                    // message.
                    UiHelper.showShortToast(
                        context,
                        context.getString(
                            StringResources.sku_please_select_first_level,
                            event.skuTitle,
                        ),
                    )
                }

                is StoreEvent.NavToStoreStockResult -> {
                    // The sku, city and area ids travel in a bundle built by the argument class,
                    // under the route name string.
                    contentRedirectRouteFull(
                        "com.torlanix.base.router.args.StoreStockQueryResultFragment",
                        StoreStockQueryResultFragmentArg(
                            event.skuId,
                            event.cityId,
                            event.areaId,
                        ).toBundle(),
                    ).navigate(context, null)
                }

                else -> Unit
            }
        } finally {
            // The event is consumed whatever happened above.
            fragment.viewModel.uiEventState.value = null
        }
    }
}

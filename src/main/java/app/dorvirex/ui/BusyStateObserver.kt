/*
 * Renders the popup's empty-result state: it hides the store list and shows the placeholder group.
 * The subtitle and image depend on whether the ShowEmptyList state reports the service as busy. As
 * a (ShowEmptyList) -> Unit function object, it can be registered directly as an observer.
 */
package app.dorvirex.ui

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.isVisible
import com.torlanix.px.selectstore.dorvirex.NearbyRetailStoreStocksPopup
import app.resource.DrawableIds
import resource.StringResources

class BusyStateObserver(
    private val popup: NearbyRetailStoreStocksPopup,
) : (ShowEmptyList) -> Unit {
    override fun invoke(state: ShowEmptyList) {
        popup.binding.apply {
            list.isVisible = false
            group.isVisible = true
            // A busy response and a plain empty result share one placeholder group and differ only
            // in text and artwork.
            if (state.isBusy) {
                subtitle.text = popup.requireContext().getString(
                    StringResources.nearby_retail_store_stocks_popup_store_busy
                )
                image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        popup.requireContext(),
                        DrawableIds.bg_nearby_retail_store_busy
                    )
                )
            } else {
                subtitle.text = popup.requireContext().getString(
                    StringResources.retail_store_delivery_store_list_popup_no_delivery_store
                )
                image.setImageDrawable(
                    AppCompatResources.getDrawable(
                        popup.requireContext(),
                        DrawableIds.bg_no_retail_store_delivery_search_result
                    )
                )
            }
        }
    }
}

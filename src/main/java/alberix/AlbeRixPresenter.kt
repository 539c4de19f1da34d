/*
 * Holds the two shipping-area lists and the flags the list view fills in setData, and switches the
 * view between the oversea list and the region list by passing an AreaListRenderer or
 * ShippingAreaBinder to LayoutChangeUtils.notifyLayoutChange.
 */
package alberix

import android.view.View
import ui.layoutchange.LayoutChangeUtils
import shippingdata.ShippingDataWrapper
import shippingdata.ShippingHintFlag
import shippingdata.ShippingListMode

internal class AlbeRixPresenter(
    private val view: ShippingAreaListView
) {

    var overseaList: List<ShippingDataWrapper> = emptyList()

    var regionList: List<ShippingDataWrapper> = emptyList()

    /**
     * Records which list was last shown; the view's click handling reads it to decide whether a
     * tap switches lists or selects a row.
     */
    var mode: ShippingListMode = ShippingListMode.Oversea

    var hasRegionSelection: Boolean = false

    var hasSubAreaSelection: Boolean = false

    var hintNeeded: Boolean = true

    fun showOverseaList() {
        // 全球配送頁面不需要顯示 hint.
        view.hintContainer.visibility = View.GONE

        mode = ShippingListMode.Oversea
        LayoutChangeUtils.notifyLayoutChange(LayoutChangeUtils.findLayoutChangeParent(view), AreaListRenderer(view, overseaList))
    }

    fun showRegionList() {
        if (!hintNeeded) {
            view.setShippingAreaHint(ShippingHintFlag.OnlySomeArea)
        }

        // Either selection flag counts as a global-area selection for the binder.
        val isGlobalAreaSelected = hasRegionSelection || hasSubAreaSelection

        mode = ShippingListMode.Region
        LayoutChangeUtils.notifyLayoutChange(
            LayoutChangeUtils.findLayoutChangeParent(view),
            ShippingAreaBinder(view, regionList, isGlobalAreaSelected)
        )
    }
}

package alberix.model

import com.torlanix.data.model.shoppingcart.v4.ShippingArea

/**
 * What the cart's shipping-area sheet lists (ShoppingCartPresenter -> ShippingAreaListView.setData):
 * the countries/areas the cart ships to ([areaList]), the sub-areas of one country
 * ([subAreaList]), the cart's [selectedArea]; [hasRegionSelection] (oversea shipping) and
 * [hasSubAreaSelection] (abroad store pickup) let the list open on the countries; [hintNeeded] is
 * false when not every sub-area is served, which shows the "only some regions" hint.
 */
data class ShippingAreaListViewData(
    val hasRegionSelection: Boolean,
    val hasSubAreaSelection: Boolean,
    val areaList: List<ShippingArea>,
    val subAreaList: List<ShippingArea>,
    val selectedArea: ShippingArea?,
    val hintNeeded: Boolean,
)

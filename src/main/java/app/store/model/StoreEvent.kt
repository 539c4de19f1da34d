/*
 * Closed set of store events: toasts, showing or hiding the district bottom sheet, and navigation
 * to stock results for a SKU, where areaId may be null.
 */
package app.store.model

sealed class StoreEvent {
    data class ShowToast(val resId: Int) : StoreEvent()
    data class ShowLowLvSkuNotSelectedToast(val skuTitle: String) : StoreEvent()
    data class ShowDistrictBottomSheet(val shouldShow: Boolean) : StoreEvent()
    data class NavToStoreStockResult(val skuId: Long, val cityId: Int, val areaId: Int?) : StoreEvent()
}

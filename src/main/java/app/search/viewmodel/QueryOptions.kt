/*
 * Holds the mutable options for one search request: sort order, shop category, price bounds, pay
 * and shipping type sets, selected tags and sale page group display flags. Precise search defaults
 * to the remote config value read when each instance is built.
 */
package app.search.viewmodel

import com.torlanix.base.data.productfilter.SelectedItemTag
import app.salepage.ui.SearchOrder
import app.settings.AppConfig

data class QueryOptions(
    var order: SearchOrder? = null,
    var shopCategoryId: Int? = null,

    var originalMinPrice: String? = null,
    var originalMaxPrice: String? = null,

    val payType: HashSet<String> = HashSet(),
    val shippingType: HashSet<String> = HashSet(),

    var scoreThreshold: Double? = null,
    var isResearch: Boolean? = null,
    var isPreciseSearch: Boolean = AppConfig.remoteConfig.defaultPreciseSearch,

    var enableSalePageGroup: Boolean? = false,
    var salePageGroupIconStyle: String? = null,
    var salePageGroupShowType: String? = null,

    var selectedTags: List<SelectedItemTag> = emptyList(),

    /** Sent as the search's isFiltered option; nothing in the tree sets it, so it goes as null. */
    var isFiltered: Boolean? = null,
) {

    /**
     * Created on first access, this property yields the shared PriceConverter object.
     */
    val priceConverter by lazy(NewInstanceFactory)
}

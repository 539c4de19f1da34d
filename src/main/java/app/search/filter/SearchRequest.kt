package app.search.filter

import app.search.viewmodel.PayAndShippingType
import com.torlanix.base.data.productfilter.SelectedItemTag
import productfilter.CountProvider

/** The filter a search result runs with: price bounds as typed, pay/shipping types, precise search, category and tags. */
data class SearchRequest(
    val originalMinPrice: String,
    val originalMaxPrice: String,
    val payAndShippingType: PayAndShippingType,
    val payTypes: HashSet<String>,
    val shippingTypes: HashSet<String>,
    val isPreciseSearch: Boolean,
    val shopCategoryId: Int,
    val selectedTags: List<SelectedItemTag>,
) : CountProvider {
    /** The chosen product tags (the filter sheet caps them). */
    override fun count(): Int = selectedTags.size
}

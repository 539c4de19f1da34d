package searchfilter

import android.content.Context
import app.itemtag.model.ItemTagGroup
import app.productfilter.FilterWrapper
import app.productfilter.mergeSelectedGroups
import app.search.filter.SearchFilterHelper
import app.search.filter.SearchFilterInfo
import app.search.filter.SearchFilterType
import app.search.filter.SearchRequest
import com.torlanix.base.data.productfilter.SelectedItemTag
import java.io.Serializable
import productfilter.CountProvider
import productfilter.ProductFilterDataSource

/**
 * The search result's filter sheet data (SearchFilterBottomSheetDialogFragment hands it to its
 * ProductFilterFragment): the sections come from the search's filter state (its tag groups, price
 * bounds, payment and shipping types, what is chosen), and the chosen sections become the
 * SearchRequest the result is searched with. [onLoadMoreProductTags] loads the further tag groups.
 */
class SearchProductFilterDataSource(
    private val context: Context,
    private var filterInfo: SearchFilterInfo,
    private val onLoadMoreProductTags: suspend () -> List<ItemTagGroup>,
) : ProductFilterDataSource {

    /** Clears what is chosen; the payment and shipping types the result offers stay. */
    override fun reset() {
        val current = filterInfo.selectedSearchFilterOption
        filterInfo = filterInfo.copy(
            selectedSearchFilterOption = SearchRequest(
                originalMinPrice = "",
                originalMaxPrice = "",
                payAndShippingType = current.payAndShippingType,
                payTypes = hashSetOf(),
                shippingTypes = hashSetOf(),
                isPreciseSearch = current.isPreciseSearch,
                shopCategoryId = current.shopCategoryId,
                selectedTags = emptyList(),
            )
        )
    }

    /** The request the chosen sections make (the stored state is not changed). */
    override fun applyFilters(tags: List<FilterWrapper>): CountProvider {
        val payTypes = HashSet<String>()
        val shippingTypes = HashSet<String>()
        var lowerPrice = ""
        var upperPrice = ""
        val selectedTags = mutableListOf<SelectedItemTag>()
        // Earlier choices whose group is not shown (not loaded yet) are kept.
        val notShownTags = filterInfo.selectedSearchFilterOption.selectedTags.toMutableList()
        tags.forEach { wrapper ->
            when (wrapper) {
                is FilterWrapper.PriceRangeWrapper -> {
                    lowerPrice = wrapper.lowerPrice
                    upperPrice = wrapper.upperPrice
                }
                is FilterWrapper.FilterGroupWrapper -> {
                    val chosen = wrapper.tags.filter { it.isSelected }.map { it.tagId }
                    when (SearchFilterType.fromValue(wrapper.groupId)) {
                        SearchFilterType.Payment -> payTypes.addAll(chosen)
                        SearchFilterType.Shipping -> shippingTypes.addAll(chosen)
                        else -> {}
                    }
                }
                is FilterWrapper.FilterSelectionGroup -> wrapper.tags.forEach { tag ->
                    if (tag.isSelected) {
                        selectedTags.add(SelectedItemTag(wrapper.groupId, tag.tagId))
                    }
                    notShownTags.removeAll { it.groupId == wrapper.groupId && it.tagId == tag.tagId }
                }
                else -> {}
            }
        }
        selectedTags.addAll(notShownTags)
        val current = filterInfo.selectedSearchFilterOption
        return SearchRequest(
            originalMinPrice = lowerPrice,
            originalMaxPrice = upperPrice,
            payAndShippingType = current.payAndShippingType,
            payTypes = payTypes,
            shippingTypes = shippingTypes,
            isPreciseSearch = current.isPreciseSearch,
            shopCategoryId = current.shopCategoryId,
            selectedTags = selectedTags,
        )
    }

    /** The sheet's sections: the tag groups (and a "more groups" row), the price range, payment and shipping types. */
    override fun getSelectedTags(): ArrayList<FilterWrapper> {
        val option = filterInfo.selectedSearchFilterOption
        val wrappers = arrayListOf<FilterWrapper>()
        wrappers.addAll(
            mergeSelectedGroups(null, filterInfo.productTagGroups.groups, emptyList(), option.selectedTags).filterNotNull()
        )
        if (filterInfo.productTagGroups.areMoreGroups) {
            wrappers.add(FilterWrapper.MoreItems(3))
        }
        wrappers.add(
            FilterWrapper.PriceRangeWrapper(
                filterInfo.priceLowerBound,
                filterInfo.priceUpperBound,
                option.originalMinPrice,
                option.originalMaxPrice,
            )
        )
        SearchFilterHelper.buildPaymentFilterGroup(context, option.payAndShippingType.payTypeList, option.payTypes)
            ?.let { wrappers.add(it) }
        SearchFilterHelper.buildShippingFilterGroup(context, option.payAndShippingType.shippingTypeList, option.shippingTypes)
            ?.let { wrappers.add(it) }
        return wrappers
    }

    /** Loads the further tag groups and merges the shown sections and the choices into them, the group [productIdKey] on top. */
    override suspend fun buildResult(tags: List<FilterWrapper>, productIdKey: String): Serializable? =
        mergeSelectedGroups(
            productIdKey,
            onLoadMoreProductTags(),
            tags,
            filterInfo.selectedSearchFilterOption.selectedTags,
        )
}

/** [SearchProductFilterDataSource] under the name the filter tag listener checks for. */
typealias SearchFilterDataSource = SearchProductFilterDataSource

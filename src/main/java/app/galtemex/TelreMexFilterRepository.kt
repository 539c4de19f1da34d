/*
 * Acts as the product filter data source over one TelreMexFilterInfo snapshot. getSelectedTags
 * turns the snapshot into the wrappers the filter shows. applyFilters reads edited wrappers back
 * into a new SelectedTelreMexFilterOption and returns it as the CountProvider without storing it.
 * reset is the only method that replaces the stored info. buildResult loads more tag groups
 * through onLoadMoreProductTags and merges them with the stored selection.
 */
package app.galtemex

import android.content.Context
import app.itemtag.model.ItemTagGroup
import app.productfilter.FilterWrapper
import app.productfilter.mergeSelectedGroups
import app.search.filter.SearchFilterHelper
import app.search.filter.SearchFilterType
import com.torlanix.base.data.productfilter.SelectedItemTag
import java.io.Serializable
import productfilter.CountProvider
import productfilter.ProductFilterDataSource

class TelreMexFilterRepository(
    private val context: Context,
    private var telreMexFilterInfo: TelreMexFilterInfo,
    private val onLoadMoreProductTags: suspend () -> List<ItemTagGroup>
) : productfilter.ProductFilterDataSource {
    override fun reset() {
        // payAndShippingType is kept because getSelectedTags reads the offered pay and shipping
        // lists from it. Every chosen value goes back to its default.
        telreMexFilterInfo = telreMexFilterInfo.copy(
            selectedTelreMexFilterOption = SelectedTelreMexFilterOption(
                payAndShippingType = telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType
            )
        )
    }

    override fun applyFilters(wrappers: List<FilterWrapper>): productfilter.CountProvider {
        val paymentTypes = HashSet<String>()
        val shippingTypes = HashSet<String>()
        // Both stay empty strings when no PriceRangeWrapper is passed. If several are passed, the
        // last one wins.
        var lowerPrice = ""
        var upperPrice = ""
        val selectedProductTags = mutableListOf<com.torlanix.base.data.productfilter.SelectedItemTag>()
        // Starts from the stored selection. Tags that appear in any FilterSelectionGroup are
        // removed below, so what is left are earlier picks the wrappers don't show. For example,
        // stored A and B with a group showing only B leaves A.
        val singleSelectedTags = telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags.toMutableList()

        wrappers.forEach {
            when (it) {
                is app.productfilter.FilterWrapper.PriceRangeWrapper -> {
                    lowerPrice = it.lowerPrice
                    upperPrice = it.upperPrice
                }
                is app.productfilter.FilterWrapper.FilterGroupWrapper -> {
                    // Group ids that map to neither Payment nor Shipping are ignored. The HashSets
                    // drop repeated tag ids.
                    when (SearchFilterType.fromValue(it.groupId)) {
                        SearchFilterType.Payment -> paymentTypes.addAll(it.tags.filter { tag -> tag.isSelected }.map { tag -> tag.tagId })
                        SearchFilterType.Shipping -> shippingTypes.addAll(it.tags.filter { tag -> tag.isSelected }.map { tag -> tag.tagId })
                        else -> {}
                    }
                }
                is app.productfilter.FilterWrapper.FilterSelectionGroup -> {
                    it.tags.forEach { tag ->
                        if (tag.isSelected) {
                            selectedProductTags.add(com.torlanix.base.data.productfilter.SelectedItemTag(it.groupId, tag.tagId))
                        }
                        // Matching is by tagId alone, whatever the group or isSelected. A shown
                        // but unselected tag is therefore dropped from the kept selection, and
                        // only the first match is removed.
                        singleSelectedTags.find { item -> item.tagId == tag.tagId }?.let { selected ->
                            singleSelectedTags.remove(selected)
                        }
                    }
                }
                else -> {}
            }
        }

        // Selections from the wrappers come first, followed by the leftover earlier picks.
        selectedProductTags.addAll(singleSelectedTags)

        return SelectedTelreMexFilterOption(
            priceLowerBound = lowerPrice,
            priceUpperBound = upperPrice,
            payAndShippingType = telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType,
            payType = paymentTypes,
            shippingType = shippingTypes,
            selectedProductTags = selectedProductTags
        )
    }

    override fun getSelectedTags(): ArrayList<app.productfilter.FilterWrapper> {
        val wrappers = arrayListOf<app.productfilter.FilterWrapper>()
        // Null merge results are dropped. A MoreItems(3) entry goes last when areMoreGroups is
        // true.
        wrappers.addAll(
            mergeSelectedGroups(
                null,
                telreMexFilterInfo.productTagGroups.groups,
                emptyList(),
                telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags
            ).filterNotNull() + when (telreMexFilterInfo.productTagGroups.areMoreGroups) {
                true -> listOf(app.productfilter.FilterWrapper.MoreItems(3))
                false -> emptyList()
            }
        )

        // Price, payment and shipping entries appear only when advanced filtering is on, and
        // always after the tag groups.
        if (telreMexFilterInfo.isAdvancedFilterEnable) {
            val advancedWrappers = mutableListOf<FilterWrapper>()
            val currentOption = telreMexFilterInfo.selectedTelreMexFilterOption
            advancedWrappers.add(
                app.productfilter.FilterWrapper.PriceRangeWrapper(
                    telreMexFilterInfo.priceLowerBound,
                    telreMexFilterInfo.priceUpperBound,
                    currentOption.priceLowerBound,
                    currentOption.priceUpperBound
                )
            )
            // Each builder may return null, in which case that group is left out.
            SearchFilterHelper.buildPaymentFilterGroup(
                context = context,
                payTypeList = currentOption.payAndShippingType.payTypeList,
                selectedPayType = currentOption.payType
            )?.let { advancedWrappers.add(it) }
            SearchFilterHelper.buildShippingFilterGroup(
                context = context,
                shippingTypeList = currentOption.payAndShippingType.shippingTypeList,
                selectedShippingType = currentOption.shippingType
            )?.let { advancedWrappers.add(it) }

            wrappers.addAll(advancedWrappers.map {
                it
            })
        }

        return wrappers
    }

    override suspend fun buildResult(
        tags: List<app.productfilter.FilterWrapper>,
        tagTitle: String
    ): Serializable {
        // Runs on every call, so tags are fetched afresh each time. The selection is taken from
        // the stored info, not from tags.
        val productTags = onLoadMoreProductTags()
        return mergeSelectedGroups(
            tagTitle,
            productTags,
            tags.toMutableList(),
            selectedProductTags = telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags
        )
    }

    constructor(context: Context, telreMexFilterInfo: TelreMexFilterInfo) :
        this(context, telreMexFilterInfo, { emptyList() })
}

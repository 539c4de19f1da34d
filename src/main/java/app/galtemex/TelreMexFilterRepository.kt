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

/**
 * Holds the current filter info and is its only writer here; reset replaces it with a copy.
 */
class TelreMexFilterRepository(
    private val context: Context,
    private var telreMexFilterInfo: TelreMexFilterInfo,
    private val onLoadMoreProductTags: suspend () -> List<ItemTagGroup>
) : productfilter.ProductFilterDataSource {
    override fun reset() {
        // Clears every selection but keeps payAndShippingType, which comes from the page, not from
        // the user.
        telreMexFilterInfo = telreMexFilterInfo.copy(
            selectedTelreMexFilterOption = SelectedTelreMexFilterOption(
                payAndShippingType = telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType
            )
        )
    }

    /**
     * Builds a fresh option from the wrappers; the stored info is not changed.
     */
    override fun applyFilters(wrappers: List<FilterWrapper>): productfilter.CountProvider {
        val paymentTypes = HashSet<String>()
        val shippingTypes = HashSet<String>()
        var lowerPrice = ""
        var upperPrice = ""
        val selectedProductTags = mutableListOf<com.torlanix.base.data.productfilter.SelectedItemTag>()
        // Starts with the previously selected tags; any tag also present in a shown group is
        // removed below so it is not counted twice.
        val singleSelectedTags = telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags.toMutableList()

        wrappers.forEach {
            when (it) {
                is app.productfilter.FilterWrapper.PriceRange -> {
                    lowerPrice = it.lowerPrice
                    upperPrice = it.upperPrice
                }
                is app.productfilter.FilterWrapper.FilterGroupWrapper -> {
                    when (SearchFilterType.fromValue(it.type)) {
                        SearchFilterType.Payment -> paymentTypes.addAll(it.items.filter { tag -> tag.isSelected }.map { tag -> tag.id })
                        SearchFilterType.Shipping -> shippingTypes.addAll(it.items.filter { tag -> tag.isSelected }.map { tag -> tag.id })
                        else -> {}
                    }
                }
                is app.productfilter.FilterWrapper.FilterSelectionGroup -> {
                    it.items.forEach { tag ->
                        if (tag.isSelected) {
                            // Only selected tags from shown groups are added; unselected ones
                            // still remove their old selection at the find below.
                            selectedProductTags.add(com.torlanix.base.data.productfilter.SelectedItemTag(it.groupId, tag.id))
                        }
                        singleSelectedTags.find { item -> item.tagId == tag.id }?.let { selected ->
                            singleSelectedTags.remove(selected)
                        }
                    }
                }
                else -> {}
            }
        }

        // Adds back earlier selections whose tags were not in any shown group, e.g. tags from
        // groups not yet loaded.
        selectedProductTags.addAll(singleSelectedTags)

        // Payment and shipping sets are HashSets, so duplicate ids collapse.
        return SelectedTelreMexFilterOption(
            lowerPrice = lowerPrice,
            upperPrice = upperPrice,
            payAndShippingType = telreMexFilterInfo.selectedTelreMexFilterOption.payAndShippingType,
            paymentTypes = paymentTypes,
            shippingTypes = shippingTypes,
            selectedProductTags = selectedProductTags
        )
    }

    override fun getSelectedTags(): List<app.productfilter.FilterWrapper> {
        val wrappers = mutableListOf<app.productfilter.FilterWrapper>()
        wrappers.addAll(
            mergeSelectedGroups(
                null,
                telreMexFilterInfo.productTagGroups.groups,
                emptyList(),
                telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags
            ).toMutableList() + when (telreMexFilterInfo.productTagGroups.areMoreGroups) {
                // Appends a "more" item after the tag groups when more groups exist.
                true -> listOf(app.productfilter.FilterWrapper.MoreItems(3))
                false -> emptyList()
            }
        )

        // Price, payment and shipping sections appear only when advanced filtering is enabled.
        if (telreMexFilterInfo.isAdvancedFilterEnable) {
            val advancedWrappers = mutableListOf<FilterWrapper>()
            val currentOption = telreMexFilterInfo.selectedTelreMexFilterOption
            advancedWrappers.add(
                app.productfilter.FilterWrapper.PriceRange(
                    telreMexFilterInfo.priceLowerBound,
                    telreMexFilterInfo.priceUpperBound,
                    currentOption.lowerPrice,
                    currentOption.upperPrice
                )
            )
            // A null result from the helper means no payment section is shown.
            SearchFilterHelper.buildPaymentFilterGroup(
                context = context,
                paymentMethod = currentOption.payAndShippingType.paymentMethods,
                paymentTypes = currentOption.paymentTypes
            )?.let { advancedWrappers.add(it) }
            SearchFilterHelper.buildShippingFilterGroup(
                context = context,
                shippingDays = currentOption.payAndShippingType.shippingMethods,
                shippingTypes = currentOption.shippingTypes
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
        // Loads further tag groups, then merges the given wrappers and current selections into
        // them.
        val productTags = onLoadMoreProductTags()
        return mergeSelectedGroups(
            tagTitle,
            productTags,
            tags.toMutableList(),
            selectedProductTags = telreMexFilterInfo.selectedTelreMexFilterOption.selectedProductTags
        )
    }

    /**
     * Without a loader, buildResult merges against an empty group list.
     */
    constructor(context: Context, telreMexFilterInfo: TelreMexFilterInfo) :
        this(context, telreMexFilterInfo, { emptyList() })
}

package app.galtemex

import app.search.filter.SearchFilterHelper
import app.search.viewmodel.PayAndShippingType
import com.torlanix.base.data.productfilter.SelectedItemTag
import productfilter.CountProvider

/**
 * Data model for the selected sale page list filter options.
 */
data class SelectedTelreMexFilterOption(
    val priceLowerBound: String = "",
    val priceUpperBound: String = "",
    val payAndShippingType: PayAndShippingType = PayAndShippingType(listOf(), listOf()),
    val payType: HashSet<String> = hashSetOf(),
    val shippingType: HashSet<String> = hashSetOf(),
    val selectedProductTags: List<SelectedItemTag> = listOf()
) : CountProvider {

    /**
     * Counts only the selected product tags, so it stays below getActiveFilterCount whenever a
     * price bound, pay type or shipping type is also set.
     */
    override fun count(): Int {
        return selectedProductTags.size
    }
    /**
     * Returns the total number of active filters.
     * Includes: price range, shipping types, payment types, and product tags
     */
    fun getActiveFilterCount(): Int {
        // Example: a lower bound "100" with an empty upper bound, two matching shipping types and
        // one tag gives 1 + 2 + 1 = 4.
        var count = 0
        
        // Price range counts as 1 filter if either lower or upper bound is set
        if (priceLowerBound.isNotEmpty() || priceUpperBound.isNotEmpty()) {
            count += 1
        }
        
        // Shipping types
        val filteredShippingTypes = SearchFilterHelper.filterShippingTypes(payAndShippingType.shippingTypeList)
        // Only types kept by filterShippingTypes count, so a selected value absent from that list
        // adds nothing.
        count += filteredShippingTypes.count { shippingType ->
            SearchFilterHelper.isAnyTypeSelected(this.shippingType, shippingType)
        }
        
        // Payment types
        val filteredPaymentTypes = SearchFilterHelper.filterPaymentTypes(payAndShippingType.payTypeList)
        // Payment types follow the same rule as shipping types: each listed type that
        // isAnyTypeSelected reports adds one.
        count += filteredPaymentTypes.count { paymentType ->
            SearchFilterHelper.isAnyTypeSelected(payType, paymentType)
        }
        
        // Product tags
        count += selectedProductTags.size
        
        return count
    }
}

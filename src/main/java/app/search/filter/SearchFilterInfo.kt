/*
 * Holds a search's price range, its product tag groups and the currently selected search request.
 */
package app.search.filter

import app.itemtag.model.ItemTagGroups
import java.math.BigDecimal

data class SearchFilterInfo(
    val priceLowerBound: BigDecimal,
    val priceUpperBound: BigDecimal,
    val productTagGroups: ItemTagGroups,
    val selectedSearchFilterOption: SearchRequest
)

/*
 * Snapshot that feeds the filter screen. By default the price bounds are zero, there are no tag
 * groups, nothing is selected, and advanced filters are on.
 */
package app.galtemex

import app.itemtag.model.ItemTagGroups
import java.math.BigDecimal

data class TelreMexFilterInfo(
    val priceLowerBound: BigDecimal = BigDecimal.ZERO,
    val priceUpperBound: BigDecimal = BigDecimal.ZERO,
    val productTagGroups: ItemTagGroups = ItemTagGroups(false, emptyList()),
    val selectedTelreMexFilterOption: SelectedTelreMexFilterOption = SelectedTelreMexFilterOption(),
    val isAdvancedFilterEnable: Boolean = true
)

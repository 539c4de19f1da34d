/*
 * Exposes filter controls as lambdas, so enablement, selected count and filter info are read on
 * each call; extra tag groups load by suspending.
 */
package brand

import app.itemtag.model.ItemTagGroup
import app.galtemex.SelectedTelreMexFilterOption
import app.galtemex.TelreMexFilterInfo

data class BrandMenuFilterInfo(
    val isFilterEnable: () -> Boolean,
    val filterSelectedCount: () -> Int,
    val onFilterSelected: (SelectedTelreMexFilterOption) -> Unit,
    val telreMexFilterInfo: () -> TelreMexFilterInfo?,
    val loadMoreFilterTag: suspend () -> List<ItemTagGroup>,
)

/*
 * Keeps a brand's product filter as Compose state, starting preselected on that brand's tag, plus
 * whether the filter panel is open.
 */
package brand

import androidx.compose.runtime.mutableStateOf
import app.galtemex.TelreMexFilterInfo
import app.galtemex.SelectedTelreMexFilterOption
import com.torlanix.base.data.productfilter.SelectedItemTag

data class ProductBrandFilterDataHolder(
    val brandId: String
) {
    val selectedItemTag = SelectedItemTag(
        "N1-S-Brand",
        brandId
    )

    /**
     * Starts with the brand tag as the only selected product tag.
     */
    val filterState = mutableStateOf(
        TelreMexFilterInfo(
            selectedTelreMexFilterOption = SelectedTelreMexFilterOption(
                selectedProductTags = listOf(selectedItemTag)
            )
        )
    )

    /**
     * Starts closed.
     */
    val isFilterOpen = mutableStateOf(false)
}

/*
 * Shows a ProductInfo as a grid of recommended products titled with its list name. The grid is
 * never in a loading state and has null margins. Its trackingInfo is used both in the item setting
 * and as the layout type.
 */
package app.search.viewmodel

import androidx.compose.runtime.Composable
import app.promotion3.ProductListLayout
import recommend.RecommendCustomUISetting
import recommend.RecommendProductLayout
import recommend.ProductInfo

@Composable
internal fun ResultListComposable(info: ProductInfo) {
    val customUISetting = RecommendCustomUISetting(
        title = info.listName,
        titleMarginStart = null,
        itemBorderMargin = null,
        itemSetting = RecommendCustomUISetting.ItemSetting(info.trackingInfo, true)
    )

    RecommendProductLayout(
        isLoading = false,
        productList = info.products,
        setting = customUISetting,
        type = info.trackingInfo,
        listLayout = ProductListLayout.Grid
    )
}

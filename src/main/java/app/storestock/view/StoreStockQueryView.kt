/*
 * Builds a store stock query screen: a scaffold with the query button in its bottom bar, a fixed
 * product header and divider, and below them a scrolling column of optional SKU option chip groups
 * and a store district selector. The caller supplies State holders, which are read during
 * composition, and callbacks, which are passed on to the child composables. Apart from the scroll
 * position, the screen keeps no state of its own.
 */
package app.storestock.view

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.resource.StringResources
import app.resources.ColorRes
import app.store.model.DistrictType
import app.store.model.StoreDistrictWrapper
import app.option.OptionItem
import app.sku.ProductSkuOptionGroup
import app.ui.compose.AppStyles

@Composable
fun StoreStockQueryView(
    title: State<String>,
    imageUrl: State<String?>,
    showSkuOptions: Boolean,
    productSkuOptionGroups: State<List<ProductSkuOptionGroup>>,
    storeDistrictInfo: State<StoreDistrictWrapper?>,
    selectSku: (OptionItem) -> Unit,
    clickStoreDistrictFilter: (DistrictType) -> Unit,
    queryStoreStockResult: () -> Unit,
) {
    // The scaffold reports the bottom bar's height through paddingValues. Only the bottom part is
    // used, on the scrolling column, so its last items are not hidden behind the button.
    Scaffold(
        bottomBar = {
            QueryStoreStockListButton(
                queryStoreStockResult = queryStoreStockResult
            )
        }
    ) { paddingValues ->
        Column {
            ProductHeader(
                productImageUrl = imageUrl.value,
                productName = title.value,
            )

            Divider(
                color = colorResource(ColorRes.cms_color_black_865)
            )

            // The padding comes before verticalScroll, so it shrinks the scroll viewport itself
            // rather than adding space inside the scrolled content.
            Column(
                modifier = Modifier
                    .padding(
                        start = 16.dp,
                        end = 16.dp,
                        bottom = paddingValues.calculateBottomPadding()
                    )
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
            ) {

                // When showSkuOptions is false, the group list is never read. An empty list leaves
                // only the store section visible.
                if (showSkuOptions) {
                    // Each group shows its subtitle followed by its chips, in list order.
                    productSkuOptionGroups.value.forEach { skuOptionGroup ->
                        StoreStockSubTitleView(title = skuOptionGroup.title)

                        ProductSkuOptionChipGroup(
                            optionGroup = skuOptionGroup,
                            selectSku = selectSku
                        )
                    }
                }

                StoreStockSubTitleView(title = stringResource(StringResources.store_stock_store_title))

                // While the state holds null, a default StoreDistrictWrapper is used so the
                // selector still renders.
                StoreDistrictSelectorGroup(
                    storeDistrictInfo = storeDistrictInfo.value ?: StoreDistrictWrapper(),
                    onFilterClick = { clickStoreDistrictFilter(it) }
                )

                // Adds 16dp of trailing space after the last item in the scroll content.
                Spacer(
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(16.dp)
                )
            }
        }
    }
}

/**
 * Bold 14-size heading with 12dp vertical padding, shared by the SKU group titles and the store
 * section title.
 */
@Composable
fun StoreStockSubTitleView(
    title: String
) {
    Text(
        text = title,
        modifier = Modifier.padding(vertical = 12.dp),
        color = colorResource(id = ColorRes.cms_color_black_20),
        fontSize = AppStyles.fontSize(14.dp),
        fontWeight = FontWeight.Bold,
    )
}

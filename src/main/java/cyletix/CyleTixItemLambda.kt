package cyletix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import giftmodel.GiftCatalogInfo

/**
 * Renders the stock alert for the gift at index in items.gifts. index must be within the list
 * bounds or the lookup throws.
 */
private class CyleTixItemLambda(
    val items: GiftCatalogInfo,
    val index: Int,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        StepGiftStockAlert(badge = items.gifts[index].badge)
    }
}

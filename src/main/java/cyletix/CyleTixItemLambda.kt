package cyletix

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import uimodel.GiftCatalogInfo

/**
 * Renders the stock alert of the step at index in items.steps. index must be within the list
 * bounds or the lookup throws.
 */
internal class CyleTixItemLambda(
    val items: GiftCatalogInfo,
    val index: Int,
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        StepGiftStockAlert(soldOutStatus = items.steps[index].soldOutStatus)
    }
}

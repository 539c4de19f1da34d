/*
 * Item content callback for a lazy list: it casts the entry at the given index to
 * CouponStoreLocation and draws a full-width StoreItemRow that passes selection back through
 * onSelect.
 */
package coupon.storechoose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class LazyStoreItemsContent(
    private val items: List<Any?>,
    private val stores: List<Any?>,
    private val onSelect: (CouponStoreLocation) -> Unit,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the entry at this index is not a CouponStoreLocation.
        val dataItem = items.get(index) as CouponStoreLocation
        // isLast is true only when index equals the last index of stores, not items; for example,
        // index 4 with five stores gives true.
        StoreItemRow(
            modifier = Modifier.fillMaxWidth(),
            store = dataItem,
            isLast = index == stores.lastIndex,
            onSelect
        )
    }
}

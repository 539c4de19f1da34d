package cyletix

import androidx.compose.foundation.lazy.LazyListScope
import giftmodel.GiftCatalogInfo
import giftmodel.GiftListItem

/**
 * Builds one tab's lazy list as a plain function object, so the same content can be passed
 * wherever a LazyListScope builder lambda is expected.
 */
class LazyListBuilder(
    private val tabData: GiftCatalogInfo,
    private val sectionIndex: Int,
    private val callbacks: GiftActions
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header item always comes first, ahead of that section's products; sectionIndex must
        // be a valid index into tabData.sections.
        scope.item(content = CyleTixItemLambda(tabData, sectionIndex))
        scope.items(
            items = tabData.sections[sectionIndex].items
        ) { item ->
            when (item) {
                is GiftListItem.GiftSalePageItem -> GiftItem(item, callbacks)
                is GiftListItem.GiftProduct -> ProductItem(item, callbacks)
            }
        }
    }
}

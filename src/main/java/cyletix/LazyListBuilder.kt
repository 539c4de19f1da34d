package cyletix

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import uimodel.GiftCatalogInfo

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
        // be a valid index into tabData.steps.
        scope.item { with(CyleTixItemLambda(tabData, sectionIndex)) { invoke() } }
        scope.items(
            items = tabData.steps[sectionIndex].telreMex
        ) { item ->
            GiftItem(gift = item, actions = callbacks)
        }
    }
}

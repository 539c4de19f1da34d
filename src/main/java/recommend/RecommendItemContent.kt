/*
 * Renders one entry of a lazy list as an embedded ProductCardGridView. Card taps send tracking and
 * open the product page, while cart and favorite clicks only send tracking. On every update the
 * card's lifecycle is unbound and then rebound with the item's salePageId, but the rebind happens
 * only when a ViewModelStoreOwner exists. The outer padding comes from itemBorderMargin and is
 * applied only at the two ends of the list.
 */
package recommend

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import tracking.TrackingInfo
import app.miredor.ProductCardEntity
import viewfactory.ComposeViewFactory
import app.productcards.CardLifecycleBinder
import com.torlanix.productcard.view.ProductCardGridView
import app.promotion3.ProductTrackingReporter

class RecommendItemContent(
    private val items: List<ProductCardEntity>,
    private val settings: RecommendCustomUISetting,
    private val allItems: List<ProductCardEntity>,
    private val viewFactory: ComposeViewFactory,
    private val helper: ProductTrackingReporter,
    private val analytics: TrackingInfo,
    private val viewModelStoreOwner: ViewModelStoreOwner?,
    private val lifecycleOwner: LifecycleOwner
) {
    @Composable
    fun LazyItemScope.invoke(index: Int) {
        val salePage = items[index]
        // Only the first entry gets start padding: an itemBorderMargin of 10 gives 10.dp, and null
        // gives 0.dp.
        val paddingStart = if (index == 0)
            (settings.itemBorderMargin ?: 0).dp else 0.dp
        // The last index is taken from allItems, not items. Index 0 is excluded, so a list with
        // one item gets start padding only.
        val paddingEnd =
            if (index != 0 && index == allItems.size - 1)
                (settings.itemBorderMargin ?: 0).dp else 0.dp

        AndroidView(
            factory = { context ->
                viewFactory.create(true) {
                    ProductCardGridView(context).apply {
                        setItemViewClickListener(ItemClickListener(
                            context,
                            helper,
                            analytics
                        ))
                        setOnShoppingCartButtonClickListener {
                            helper.sendProductTracking(it, analytics)
                        }
                        setOnFavoriteButtonClickListener {
                            helper.sendProductTracking(it, analytics)
                        }
                    }
                }
            },
            update = { view ->
                (view as? CardLifecycleBinder)?.unbind()
                viewModelStoreOwner?.let { (view as? CardLifecycleBinder)?.bind(it, lifecycleOwner, salePage.salePageId) }
            },
            modifier = Modifier.padding(start = paddingStart, top = 0.dp, end = paddingEnd, bottom = 0.dp)
        )
    }
}

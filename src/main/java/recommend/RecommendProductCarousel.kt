/*
 * Lays out recommended products as a horizontally scrolling row spaced 10dp apart. Each product is
 * rendered through RecommendItemContent, which receives the whole list, the UI settings, the view
 * factory, the tracking reporter and info, and the view-model and lifecycle owners.
 */
package recommend

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.miredor.ProductCardEntity
import app.promotion3.ProductTrackingReporter
import tracking.TrackingInfo
import viewfactory.ComposeViewFactory

@Composable
fun RecommendProductCarousel(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: TrackingInfo,
    viewCollection: ComposeViewFactory,
    owner: ViewModelStoreOwner?,
) {
    val lifecycleOwner = LocalLifecycleOwner.current

    // A caller-supplied owner wins; otherwise the owner from the composition is used.
    val currentViewModelStoreOwner = owner ?: LocalViewModelStoreOwner.current
    val activityContext = LocalContext.current
    // ProductTrackingReporter is used as a value here, so the same instance goes to every item.
    val reporter = ProductTrackingReporter

    // Each cell builds a fresh RecommendItemContent and invokes it with the item's position from
    // products.indexOf. That lookup is a linear scan per item that returns the first equal
    // element, for example 2 for the third product.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // Keys come from salePageId, so ids must be unique within products. LazyRow rejects
        // duplicate keys at runtime.
        items(
            items = products,
            key = { it.salePageId }
        ) { item ->
            with(RecommendItemContent(
                items = products,
                settings = uiSetting,
                allItems = products,
                viewFactory = viewCollection,
                helper = reporter,
                analytics = trackingInfo,
                viewModelStoreOwner = currentViewModelStoreOwner,
                lifecycleOwner = lifecycleOwner,
            )) { invoke(products.indexOf(item)) }
        }
    }
}

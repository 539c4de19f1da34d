package recommend

import app.promotion3.ProductTrackingReporter
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.productcards.CardLifecycleBinder
import app.resources.CmsColors
import com.torlanix.productcard.view.ProductCardGridView
import app.miredor.ProductCardEntity
import resource.ColorResources
import app.ui.compose.AppStyles
import tracking.TrackingInfo

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RecommendProductGrid(
    products: List<ProductCardEntity>,
    uiSetting: RecommendCustomUISetting,
    trackingInfo: TrackingInfo,
    viewModelStoreOwner: ViewModelStoreOwner? = null,
) {
    val context = LocalContext.current
    val screenWidthDp = LocalConfiguration.current.screenWidthDp
    // A null margin becomes 0, so cards sit edge to edge with no padding or gaps.
    val itemBorderMargin = uiSetting.itemBorderMargin ?: 0
    // Two columns: margins on both outer sides and one between the cards
    val itemWidth = ((screenWidthDp.toFloat() - 3 * itemBorderMargin) / 2).dp
    // One reporter reference is captured by every card's listeners, so all cards report through
    // the same object.
    val trackManager = ProductTrackingReporter
    val lifecycleOwner = LocalLifecycleOwner.current
    // An explicitly passed owner takes precedence over the composition-local one; the result can
    // still be null.
    val resolvedViewModelStoreOwner =
        viewModelStoreOwner ?: LocalViewModelStoreOwner.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(colorResource(ColorResources.white)),
        verticalArrangement = Arrangement.Top,
    ) {
        // The row fills the width and each card has a fixed width, so two cards fit per row and
        // FlowRow wraps the rest.
        FlowRow(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = itemBorderMargin.dp, end = itemBorderMargin.dp),
            horizontalArrangement = Arrangement.spacedBy(itemBorderMargin.dp),
            verticalArrangement = Arrangement.spacedBy(itemBorderMargin.dp),
        ) {
            // There is one AndroidView per product in list order, and the factory runs only when
            // that view is first created.
            products.forEach { product ->
                androidx.compose.ui.viewinterop.AndroidView(
                    factory = { ctx ->
                        ProductCardGridView(ctx).apply {
                            setShouldShowSalePageGroup(false)
                            setItemViewClickListener(
                                RecommendClickHandler(
                                    ctx,
                                    trackManager,
                                    trackingInfo,
                                ),
                            )
                            setOnShoppingCartButtonClickListener(
                                ProductClickLambda(trackManager, trackingInfo),
                            )
                            setOnFavoriteButtonClickListener(
                                ProductTapLambda(trackManager, trackingInfo),
                            )
                        }
                    },
                    modifier = Modifier.width(itemWidth),
                    update = { view ->
                        (view as? CardLifecycleBinder)?.apply {
                            // The update block runs after creation and again on recomposition, so
                            // it always unbinds before binding. If the view is not a
                            // CardLifecycleBinder, this block does nothing.
                            unbind()
                            // With no resolvable store owner, the card stays unbound after unbind.
                            resolvedViewModelStoreOwner?.let { owner ->
                                bind(
                                    owner,
                                    lifecycleOwner,
                                    product.salePageId,
                                )
                            }
                        }
                    },
                )
            }
        }
        if (uiSetting.copyRight.wording.isNotEmpty() &&
            !uiSetting.copyRight.showOnTop
        ) {
            // The text is centred and capped at one line.
            Text(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally)
                    .padding(top = 12.dp, bottom = 12.dp),
                text = uiSetting.copyRight.wording,
                fontSize = AppStyles.dpToSp(12.dp),
                color = colorResource(CmsColors.cms_color_black_20),
                maxLines = 1,
            )
        }
    }
}

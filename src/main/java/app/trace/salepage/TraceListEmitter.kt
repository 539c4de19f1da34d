/*
 * Pushes mapped favorite lists into the fragment's screen. It toggles the empty view, replaces the
 * adapter items and fills the screen's product-card map from each entry. It then asks the view
 * model to refresh cards before redrawing the list.
 */
package app.trace.salepage

import androidx.core.view.isVisible
import app.miredor.ProductCardEntity
import app.helper.NyProgressDialog
import app.util.StringUtils
import com.torlanix.trace.TraceTelreMexFragment
import favorite.FavoriteData
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

internal class TraceListEmitter(
    private val fragment: TraceTelreMexFragment,
) : FlowCollector<List<FavoriteData>?> {

    override suspend fun emit(value: List<FavoriteData>?) {
        // The empty view is dismissed on every emission, including null, so an earlier empty state
        // does not linger.
        fragment.binding!!.emptyView.dismiss()
        value?.let {
            if (it.isNotEmpty()) {
                fragment.binding!!.emptyView.dismiss()
            } else {
                // A non-null but empty list shows the empty view and still clears the adapter
                // below.
                fragment.binding!!.emptyView.isVisible = true
            }
            fragment.mAdapter.items = it.toMutableList()
            // An entry without a salePageId is stored under key 0, so two such entries overwrite
            // each other and only the last one stays.
            for (d in it) {
                // Product card data keyed by sale page id
                fragment.screenInfo.productCardMap[d.salePageId ?: 0] = ProductCardEntity(
                    salePageId = d.salePageId ?: 0,
                    title = d.title ?: "",
                    multiplePicUrls = emptyList(),
                    singlePicUrl = d.picUrl?.let { p -> StringUtils.formatPicUrl(p) } ?: "",
                    price = d.price ?: BigDecimal.ZERO,
                    suggestPrice = d.suggestPrice ?: BigDecimal.ZERO,
                    priceDisplayType = d.priceDisplayType,
                    pairsPrice = d.pairsPrice ?: BigDecimal.ZERO,
                    pairsPoint = d.pairsPoint ?: 0,
                    displayTags = d.displayTags?.filterNotNull() ?: emptyList(),
                    isSoldOut = false,
                    isComingSoon = false,
                    isFavButtonVisible = true,
                    isShoppingCartButtonVisible = true,
                    pricePromotion = d.promotionPrices ?: emptyList(),
                    isRestricted = false,
                )
            }

            fragment.viewModel?.refreshProductCards()
            fragment.mAdapter.notifyDataSetChanged()
        }
        // This sits outside the let block, so the progress dialog is updated for null lists as
        // well.
        NyProgressDialog(fragment.activity).update(value)
    }
}

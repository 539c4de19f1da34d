package product.viewholder

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.adapter.ItemViewHolder
import app.product.ProductRecommendItem
import app.promotion3.ProductListLayout
import app.resource.ViewIds
import recommend.RecommendCustomUISetting
import recommend.RecommendProductLayout

class ProductRecommendViewHolder(itemView: View) : ItemViewHolder<ProductRecommendItem>(itemView) {

    private val rootView = itemView
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    override fun bind(element: ProductRecommendItem) {
        val composeView = rootView.findViewById<ComposeView>(ViewIds.compose_container)
        // Disposal is tied to the view tree's lifecycle only when an owner is found; with none,
        // the strategy is left as it was.
        rootView.findViewTreeLifecycleOwner()?.run {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }

        // Once loading has finished with no products, the row is collapsed with zero padding. A
        // later bind shows it again (its layout gives it no padding of its own).
        if (element.isLoading.not() && element.wrapper.products.isEmpty()) {
            rootView.setPadding(0, 0, 0, 0)
            rootView.visibility = View.GONE
        } else {
            // Restores visibility after an earlier empty result hid the row. A loading item with
            // no products also lands here, so isLoading=true with an empty list shows the loading
            // state, while isLoading=false with an empty list hides the row.
            rootView.visibility = View.VISIBLE
            composeView.setContent {
                // Title margins are fixed at 15 on the top and start, and the list is always laid
                // out as a carousel.
                RecommendProductLayout(
                    isLoading = element.isLoading,
                    productList = element.wrapper.products,
                    setting = RecommendCustomUISetting(
                        title = element.wrapper.listName,
                        titleMarginTop = 15,
                        titleFontWeight = FontWeight.Bold,
                        titleMarginStart = 15,
                        copyRight = RecommendCustomUISetting.CopyRight(
                            wording = element.wrapper.copyRightWording,
                            showOnTop = true
                        )
                    ),
                    type = element.wrapper.trackingInfo,
                    listLayout = ProductListLayout.Carousel,
                    viewModelStoreOwner = viewModelStoreOwner
                )
            }
        }
    }
}

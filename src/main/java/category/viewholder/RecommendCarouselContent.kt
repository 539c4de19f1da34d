package category.viewholder

import android.graphics.Color
import androidx.compose.runtime.Composable
import app.promotion3.ProductListLayout
import app.salepage.ui.RecommendProductAWrapper
import recommend.RecommendCustomUISetting
import recommend.RecommendProductLayout

/**
 * Draws a recommendation state as a carousel with a fixed light grey background and no title start
 * margin.
 */
internal class RecommendCarouselContent(private val state: RecommendProductAWrapper) {

    @Composable
    fun invoke() {
        with(state) {
            RecommendProductLayout(
                isLoading = loading,
                productList = wrapper.products,
                setting = RecommendCustomUISetting(
                    title = wrapper.listName,
                    titleMarginStart = null,
                    backgroundColor = Color.parseColor("#F8F8F8"),
                    copyRight = RecommendCustomUISetting.CopyRight(
                        wording = wrapper.copyRightWording,
                        showOnTop = true,
                    ),
                ),
                type = wrapper.trackingInfo,
                listLayout = ProductListLayout.Carousel,
            )
        }
    }
}

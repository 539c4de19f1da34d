/*
 * Renders a recommendation block as a carousel, taking its loading flag from a RecommendA and its
 * content from a ProductInfo.
 */
package app.category.viewholder

import android.graphics.Color
import androidx.compose.runtime.Composable
import app.promotion3.ProductListLayout
import app.recommend2.RecommendA
import recommend.RecommendCustomUISetting
import recommend.RecommendProductLayout
import recommend.ProductInfo

class RecommendAComposable(
    val state: RecommendA,
    val recommendData: ProductInfo,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RecommendProductLayout(
            isLoading = state.isLoading,
            productList = recommendData.products,
            setting = RecommendCustomUISetting(
                title = recommendData.listName,
                backgroundColor = Color.parseColor("#F8F8F8"),
                copyRight = RecommendCustomUISetting.CopyRight(
                    wording = recommendData.copyRightWording,
                    showOnTop = true
                ),
                itemBorderMargin = 10
            ),
            type = recommendData.trackingInfo,
            listLayout = ProductListLayout.Carousel
        )
    }
}

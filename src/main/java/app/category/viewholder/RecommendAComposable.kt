package app.category.viewholder

import android.graphics.Color
import androidx.compose.runtime.Composable
import app.promotion3.ProductListLayout
import app.recommend2.RecommendA
import recommend.RecommendCustomUISetting
import recommend.RecommendProductLayout
import recommend.model.ProductInfo

class RecommendAComposable(
    val state: RecommendA,
    val recommendData: ProductInfo,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        RecommendProductLayout(
            isLoading = state.isLoading,
            recommendListDataSource = recommendData.dataSource,
            customUISetting = RecommendCustomUISetting(
                backgroundImg = recommendData.backgroundImage,
                itemIconMarker = 8,
                title = null,
                discountPriceMarker = 8,
                innerBackgroundColor = Color.parseColor("#F8F8F8"),
                copyRights = RecommendCustomUISetting.CopyRight(
                    title = recommendData.copyrightTitle,
                    showBrandText = true
                ),
                10
            ),
            onProductClicked = recommendData.onProductClick,
            productLayout = ProductListLayout.Carousel
        )
    }
}

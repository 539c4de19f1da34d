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
                loading = loading,
                products = wrapper.products,
                customUIs = RecommendCustomUISetting(
                    title = wrapper.title,
                    titleMarginStart = null,
                    backgroundColor = Color.parseColor("#F8F8F8"),
                    copyRight = RecommendCustomUISetting.CopyRight(
                        copyRight = wrapper.copyRightWording,
                        haveTwoLine = true,
                    ),
                ),
                settings = wrapper.settings,
                layout = ProductListLayout.Carousel,
            )
        }
    }
}

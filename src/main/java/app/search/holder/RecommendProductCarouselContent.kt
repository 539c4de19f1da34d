package app.search.holder

import androidx.compose.runtime.Composable
import app.model.item.FlagAndConfigItem
import app.promotion3.ProductListLayout
import recommend.RecommendCustomUISetting
import recommend.RecommendProductLayout

/**
 * Wraps a flag-and-config item so a Compose host can render the recommended products as a
 * carousel.
 */
internal class RecommendProductCarouselContent(private val data: FlagAndConfigItem) {

    @Composable
    operator fun invoke() {
        // The enabled flag is passed through, so an item with enabled false still reaches the
        // layout and lets it decide what to show.
        RecommendProductLayout(
            isLoading = data.enabled,
            productList = data.config.products,
            setting = RecommendCustomUISetting(
                title = data.config.listName,
                copyRight = RecommendCustomUISetting.CopyRight(
                    wording = data.config.copyRightWording,
                    showOnTop = true
                )
            ),
            type = data.config.trackingInfo,
            listLayout = ProductListLayout.Carousel
        )
    }
}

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
            enable = data.enabled,
            data = data.config.products,
            customUISetting = RecommendCustomUISetting(
                title = data.config.title,
                copyRight = RecommendCustomUISetting.CopyRight(
                    data = data.config.copyRight,
                    showDivider = true
                )
            ),
            showPriceWithSecondaryStyle = data.config.secondaryStyle,
            productListLayout = ProductListLayout.Carousel
        )
    }
}

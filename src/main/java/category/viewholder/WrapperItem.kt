/*
 * Carousel content of view type 3 wrapping one recommended-product wrapper.
 */
package category.viewholder

import app.salepage.ui.RecommendProductAWrapper

internal class WrapperItem(
    val  wrapper: RecommendProductAWrapper,
) : CarouselContent<RecommendProductAWrapper> {

    /**
     * Same reference as wrapper, fixed at construction.
     */
    val content: RecommendProductAWrapper = wrapper

    override val type: Int
        get() = 3
}

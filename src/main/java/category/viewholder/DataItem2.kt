/*
 * Wraps a product card as carousel content whose type is always 0.
 */
package category.viewholder

import app.miredor.ProductCardEntity

internal class DataItem2(val data: ProductCardEntity) : CarouselContent<ProductCardEntity> {
    override val type: Int
        get() = 0
}

/*
 * Wraps one product card as carousel content of view type 4.
 */
package category.viewholder

import app.miredor.ProductCardEntity

internal class DataItem(val data: ProductCardEntity) : CarouselContent<ProductCardEntity> {

    override val type: Int
        get() = 4
}

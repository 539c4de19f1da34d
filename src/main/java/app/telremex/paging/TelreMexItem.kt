/*
 * Defines the row kinds of the paged list: product, layout template, category promotion header and
 * loading marker. Each row carries its payload in data, and each subclass adds a typed alias for
 * it.
 */
package app.telremex.paging

import app.miredor.ProductCardEntity
import com.torlanix.data.model.layout.LayoutTemplateData

sealed class TelreMexItem<out T>(val data: T) {
    class ProductItem(data: ProductCardEntity) : TelreMexItem<ProductCardEntity>(data) {
        val productCard = data
    }

    class LayoutTemplateItem(data: LayoutTemplateData) : TelreMexItem<LayoutTemplateData>(data) {
        val layoutTemplate = data
    }

    class CategoryHeaderItem(data: CategoryPromotionWrapper) :
        TelreMexItem<CategoryPromotionWrapper>(data) {
        val categoryData = data
    }

    class LoadingItem(data: Unit) : TelreMexItem<Unit>(data)
}

/*
 * Holds one initial response: promotions, layout templates, category info and product card
 * attributes, with the products taken from the category's sale pages.
 */
package app.telremex.paging

import app.salepage.ProductCardAttribute
import app.salepage.SalePage
import app.salepage.TelreMex2
import com.torlanix.data.model.layout.LayoutTemplateData
import shop.category.promotion.ShopCategoryPromotion

class TelreMexResult(
    val categoryPromotion: List<ShopCategoryPromotion>,
    val layoutTemplateData: List<LayoutTemplateData>,
    val categoryInfo: TelreMex2?,
    val productCardAttributes: ProductCardAttribute,
) {
    /**
     * Empty when categoryInfo or its salePages is null.
     */
    val products: List<SalePage> = categoryInfo?.salePages.orEmpty()
}

/*
 * Bundles the layout templates, page attributes, product card and tag settings, price range and
 * tag flag for a listing, and derives its sale-page list once.
 */
package app.telremex

import app.itemtag.model.ItemTagGroups
import app.salepage.ProductCardAttribute
import app.salepage.SalePage
import app.salepage.TelreMex2
import com.torlanix.data.model.layout.LayoutTemplateData
import java.math.BigDecimal

class TelreMexData(
    val layoutTemplates: List<LayoutTemplateData>,
    val pageAttributes: TelreMex2?,
    val productCardAttributes: ProductCardAttribute,
    val productTagsGroups: ItemTagGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val showTags: Boolean
    ) {
    /**
     * Yields an empty list when the page attributes or their sale pages are null, so readers never
     * get null.
     */
    val attributeItems: List<SalePage> = pageAttributes?.salePages.orEmpty()

}

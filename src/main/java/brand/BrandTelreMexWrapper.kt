/*
 * Combines a TelreMex2 response with product tag groups and a price range.
 */
package brand

import app.itemtag.model.ItemTagGroups
import app.salepage.SalePage
import app.salepage.TelreMex2
import java.math.BigDecimal

data class BrandTelreMexWrapper(
    val telreMexResponse: TelreMex2?,
    val productTagsGroups: ItemTagGroups,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
) {
    /**
     * Empty when the response or its sale pages are null; computed once at construction.
     */
    val telreMex: List<SalePage> = telreMexResponse?.salePages.orEmpty()
}

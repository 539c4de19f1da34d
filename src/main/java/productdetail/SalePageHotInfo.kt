/*
 * Builds a fully non-null hot-list item from one entry of the extra sale page query, so callers
 * need no null checks on any field.
 */
package productdetail

import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

data class SalePageHotInfo(
    val salePageId: Int,
    val title: String,
    val picUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
) {
    /**
     * Missing ids and points become 0, missing strings become empty, and missing prices become
     * BigDecimal.ZERO. Each present price is built from its printed text, so a value printed as
     * 19.9 becomes exactly 19.9.
     */
    constructor(bffSalePageHotInfo: Android_salePage_extraQuery.Data1) : this(
        salePageId = bffSalePageHotInfo.salePageId ?: 0,
        title = bffSalePageHotInfo.title ?: "",
        picUrl = bffSalePageHotInfo.picUrl ?: "",
        price = bffSalePageHotInfo.price?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO,
        suggestPrice = bffSalePageHotInfo.suggestPrice?.let { BigDecimal(it.toString()) }
            ?: BigDecimal.ZERO,
        priceDisplayType = PriceDisplayType.from(bffSalePageHotInfo.priceDisplayType?.rawValue),
        pairsPrice = bffSalePageHotInfo.pairsPrice?.let { BigDecimal(it.toString()) }
            ?: BigDecimal.ZERO,
        pairsPoint = bffSalePageHotInfo.pairsPoints ?: 0,
        displayTags = DisplayTagGroup.fromBff(
            bffSalePageHotInfo.displayTags?.mapNotNull { it?.fragments?.displayTag }
        )
    )
}

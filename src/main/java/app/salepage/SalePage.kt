/*
 * Models one product sale page, built from the GraphQL SalePage fragment through the secondary
 * constructor. Nullable fragment fields are replaced with fixed fallbacks, so most properties are
 * non-null. Title, picture URLs, sellingQty and salePageGroup can still hold null.
 */
package app.salepage

import app.timestamp.Timestamp
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import java.math.BigDecimal

/**
 * Defaults here apply only to direct calls; the fragment constructor passes every argument itself.
 */
data class SalePage(
    val salePageId: Int = 0,
    val title: String?,
    val price: BigDecimal = BigDecimal.ZERO,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String? = null,
    val picList: List<String>?,
    val picUrl: String?,
    val suggestPrice: BigDecimal = BigDecimal.ZERO,
    val isSoldOut: Boolean = false,
    val isComingSoon: Boolean = false,
    val sellingStartDateTime: Timestamp = Timestamp(0L),
    val soldOutActionType: String? = "",
    val sellingQty: Int? = 0,
    val priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
    val pairsPrice: BigDecimal = BigDecimal.ZERO,
    val pairsPoint: Int = 0,
    val displayTags: List<DisplayTagGroup> = emptyList(),
    val salePageGroup: SalePageGroup? = null,
    val pricePromotion: List<PricePromotion> = emptyList(),
    val isRestricted: Boolean
) {
    /**
     * Missing ids, amounts and flags fall back to 0, BigDecimal.ZERO, false or an empty string,
     * and picList drops null URLs. sellingQty is copied as is, so a missing quantity stays null
     * rather than taking the primary default of 0.
     */
    constructor(bffSalePage: com.torlanix.graphql.api.fragment.SalePage) : this(
        salePageId = bffSalePage.salePageId ?: 0,
        title = bffSalePage.title,
        price = bffSalePage.price?.toBigDecimal() ?: BigDecimal.ZERO,
        isDynamicPic = bffSalePage.isDynamicPic ?: false,
        dynamicPicUrl = bffSalePage.dynamicPicUrl,
        picList = bffSalePage.picList?.filterNotNull() ?: emptyList(),
        picUrl = bffSalePage.picUrl,
        suggestPrice = bffSalePage.suggestPrice?.toBigDecimal() ?: BigDecimal.ZERO,
        isSoldOut = bffSalePage.isSoldOut ?: false,
        isComingSoon = bffSalePage.isComingSoon ?: false,
        sellingStartDateTime = bffSalePage.sellingStartDateTime ?: Timestamp(0L),
        soldOutActionType = bffSalePage.soldOutActionType ?: "",
        sellingQty = bffSalePage.sellingQty,
        priceDisplayType = PriceDisplayType.from(bffSalePage.priceDisplayType),
        pairsPrice = bffSalePage.pairsPrice?.toBigDecimal() ?: BigDecimal.ZERO,
        pairsPoint = bffSalePage.pairsPoints ?: 0,
        displayTags = DisplayTagGroup.fromBff(bffSalePage.displayTags?.mapNotNull { it?.fragments?.displayTag }),
        salePageGroup = SalePageGroup.fromBff(bffSalePage.salePageGroup),
        pricePromotion = bffSalePage.promotionPrices?.map {
            // Every entry, null ones included, goes to PricePromotion.from, so the result has one
            // element per source entry; a missing list becomes empty.
            PricePromotion.from(it?.fragments?.promotionPrice)
        } ?: emptyList(),
        isRestricted = bffSalePage.isRestricted ?: false,
    )
}

package app.salepage

import app.timestamp.Timestamp
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepagegroup.SalePageGroup
import java.math.BigDecimal

/** A sale page as the product lists show it (product card data). */
data class SalePage2(
    val salePageId: Int,
    val title: String?,
    val picList: List<String>?,
    val isDynamicPic: Boolean,
    val dynamicPicUrl: String?,
    val picUrl: String?,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val sellingStartDateTime: Timestamp,
    val soldOutActionType: String?,
    val sellingQty: Long?,
    val salePageGroup: SalePageGroup?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
) {
    /**
     * A product of a coupon's product list (CouponProductPresenter.loadProductList), in that call's order: no
     * dynamic picture, group or selling quantity, on sale already.
     */
    constructor(
        salePageId: Int, title: String?, price: BigDecimal, isComingSoon: Boolean, picList: List<String>?,
        picUrl: String?, suggestPrice: BigDecimal, isSoldOut: Boolean, soldOutActionType: String?,
        priceDisplayType: PriceDisplayType, pairsPrice: BigDecimal, pairsPoint: Int, displayTags: List<DisplayTagGroup>,
        pricePromotion: List<PricePromotion>, isRestricted: Boolean,
    ) : this(
        salePageId, title, picList, false, null, picUrl, price, suggestPrice, priceDisplayType, pairsPrice, pairsPoint,
        displayTags, isSoldOut, isComingSoon, Timestamp(0L), soldOutActionType, null, null, pricePromotion, isRestricted,
    )

    /** This product as the product cards' factory takes it (ProductCardEntity.fromProductCardData). */
    fun toSalePage(): SalePage = SalePage(
        salePageId, title, price, isDynamicPic, dynamicPicUrl, picList, picUrl, suggestPrice, isSoldOut, isComingSoon,
        sellingStartDateTime, soldOutActionType, sellingQty?.toInt(), priceDisplayType, pairsPrice, pairsPoint,
        displayTags, salePageGroup, pricePromotion, isRestricted,
    )
}

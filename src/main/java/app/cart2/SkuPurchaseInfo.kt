package app.cart2

import java.math.BigDecimal

/**
 * What the SKU choice (the SKU sheet, the store-stock query) shows of a sale page: its title and prices (the
 * range over its SKUs after promotions), its SKUs, option levels and SKU pictures, and its points-pay choices.
 * [AddToCartState.updateSalePage] fills it from the page's V2 info.
 */
data class SkuPurchaseInfo(
    val salePageId: Int,
    val shopCategoryId: Int,
    val title: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val minPrice: BigDecimal,
    val maxPrice: BigDecimal,
    val minSuggestPrice: BigDecimal,
    val maxSuggestPrice: BigDecimal,
    val activityId: String?,
    val skuList: List<SkuProperty2>,
    val saleProductMinorGroupList: List<SkuGroup>,
    val skuPictureList: List<SkuImage>,
    val pointsPayProperties: List<PointsPayProperty>,
    val isBackInStock: Boolean,
    val isShowStockQty: Boolean,
) {
    /**
     * Whether the options carry codes (their PropertyNameSet), which the SKUs' PropertyNameSet is made of;
     * without them a SKU is named by its options' names.
     */
    val isUseSymbol: Boolean
        get() = saleProductMinorGroupList.isNotEmpty() &&
            saleProductMinorGroupList.all { group -> group.options.all { !it.propertyNameSet.isNullOrEmpty() } }

    companion object {
        val DEFAULT = SkuPurchaseInfo(
            salePageId = 0,
            shopCategoryId = 0,
            title = "",
            price = BigDecimal.ZERO,
            suggestPrice = BigDecimal.ZERO,
            minPrice = BigDecimal.ZERO,
            maxPrice = BigDecimal.ZERO,
            minSuggestPrice = BigDecimal.ZERO,
            maxSuggestPrice = BigDecimal.ZERO,
            activityId = null,
            skuList = emptyList(),
            saleProductMinorGroupList = emptyList(),
            skuPictureList = emptyList(),
            pointsPayProperties = emptyList(),
            isBackInStock = false,
            isShowStockQty = false,
        )
    }
}

/*
 * Holds the sale page data and add-to-cart mode for the add-to-cart flow, and rebuilds them on
 * each call to updateSalePage. That method turns a SalePageWrapper into an SkuPurchaseInfo. It
 * first resolves promotion prices, taking them straight from the wrapper when there are no SKUs or
 * running them through PricePromotionMapper per SKU. It then copies those prices, together with
 * SKU, group, image and points-pay data, into salePageInfo. It also stores the mode and flags that
 * getAddToCartType and other readers use, so those reads reflect the last update.
 */
package app.cart2

import android.content.Context
import analytics.event.PromotePageV2Tracking
import analytics.event.PromotionDetail2
import analytics.event.ShopHomeItem
import analytics.event.TrackingInfo
import app.productcard.ProductCardConfig
import app.resources.StringIds
import app.settings.SoldOutActionType
import com.torlanix.data.model.promotion.v3.PromotionEngineCalculateSalePage
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.promotionprice.SkuPriceInfo
import com.torlanix.data.model.promotionprice.SkuPromotionPriceInfo
import com.torlanix.data.model.promotionprice.SkuProperty
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import java.math.BigDecimal
import v4.PointsPayTextFormatter

/**
 * Sale page data and add-to-cart mode used by the add-to-cart flow.
 */
class AddToCartState(val context: Context) {

    /**
     * Falls back to AddToCart when the mode's salePage is null.
     */
    fun getAddToCartType(): AddToCartType {
        return addShoppingCartMode.salePage ?: AddToCartType.AddToCart
    }

    var salePageInfo: SkuPurchaseInfo = SkuPurchaseInfo.DEFAULT
    /**
     * Starts as a plain TrackingInfo and can only be replaced through updateSalePage.
     */
    var addShoppingCartMode: ShopHomeItem = TrackingInfo()
        private set
    var hasSku: Boolean = false
    var memberCollectionIds: List<String> = listOf()
    var promotionPriceList: List<PromotionEngineCalculateSalePage> = ArrayList()
    var skuSelection: SkuSelection? = null
    var pointsPayProduct: Boolean = false
    /**
     * Unlike pointsPayProduct, this stays false for the PromotionDetail2 and PromotePageV2Tracking
     * modes, even when the sale page itself is a points-pay product.
     */
    var pointsPayAvailable = false

    fun updateSalePage(
        salePageWrapper: SalePageWrapper,
        addShoppingCartMode: ShopHomeItem,
        memberCollectionIds: List<String>
    ) {
        // Starting from DEFAULT rather than the current salePageInfo means that any field not set
        // in the copy below resets to its default on every update.
        val salePageInfo = SkuPurchaseInfo.DEFAULT

        val pricePromotionMapper = PricePromotionMapper()
        // Without SKUs, the wrapper's own min, max and suggest prices are used as they are, with
        // no per-SKU entries and no promotion label. The single suggest price fills
        // maxSuggestPrice.
        val promotionPrice = if (salePageWrapper.getSKUPropertySetList().isEmpty()) {
            val maxPrice = salePageWrapper.getMaxPrice()
            val minPrice = salePageWrapper.getMinPrice()
            val suggestPrice = salePageWrapper.getSuggestPrice()
            val minSuggestPrice = salePageWrapper.getMinSuggestPrice()

            SkuPromotionPriceInfo(
                promotionSkuPriceList = listOf(),
                minPrice = minPrice,
                maxPrice = maxPrice,
                minSuggestPrice = minSuggestPrice,
                maxSuggestPrice = suggestPrice,
                label = null
            )
        } else {
            // Builds one SkuProperty per SKU, kept in the wrapper's list order so the mapper's
            // results can be matched back by index.
            val skuPriceInfo =
                SkuPriceInfo(
                    salePageWrapper.getSKUPropertySetList().map { sku ->
                        SkuProperty(
                            skuId = sku.SaleProductSKUId,
                            skuPrice = sku.Price,
                            skuSuggestPrice = sku.SuggestPrice,
                        )
                    }
                )
            // The mapper applies the page's promotions for the given member collections at the
            // current time, so the same page can map to different prices from one call to the
            // next.
            pricePromotionMapper.mapSkuPromotionPrice(
                skuPriceInfo,
                memberCollectionIds,
                salePageWrapper.getPromotionPriceList()?.map { it.toSkuPricePromotion() } ?: listOf(),
                System.currentTimeMillis(),
                ProductCardConfig(context).isSuggestPriceShowPrice2()
            )
        }

        this.salePageInfo = salePageInfo.copy(
            salePageId = salePageWrapper.getSalePageId(),
            shopCategoryId = salePageWrapper.getShopCategoryId(),
            title = salePageWrapper.getTitle(),
            price = salePageWrapper.getPrice(),
            suggestPrice = salePageWrapper.getSuggestPrice(),
            minPrice = promotionPrice.getMinPrice(),
            maxPrice = promotionPrice.getMaxPrice(),
            minSuggestPrice = promotionPrice.getMinSuggestPrice(),
            maxSuggestPrice = promotionPrice.getMaxSuggestPrice(),
            activityId = promotionPrice.getLabel(),
            skuList = salePageWrapper.getSKUPropertySetList().mapIndexed { index, sku ->
                val skuPrice = promotionPrice.getPromotionSkuPriceList()[index]
                // Pairs each SKU with the mapper entry at the same index, so the mapper must
                // return one entry per SKU, in order. In the no-SKU branch this map body never
                // runs, so the empty promotion list is never indexed.
                SkuProperty2(
                    skuId = sku.SaleProductSKUId.toLong(),
                    propertyNameSet = sku.PropertyNameSet.orEmpty(),
                    originalPrice = SkuPrice(sku.Price ?: BigDecimal.ZERO, sku.SuggestPrice ?: BigDecimal.ZERO, null),
                    promotionPrice = SkuPrice(skuPrice.price, skuPrice.suggestPrice, skuPrice.promotionLabel),
                    sellingQty = sku.SellingQty,
                    onceQty = sku.OnceQty,
                    stockQty = sku.StockQty,
                    isShow = sku.IsShow,
                )
            },
            saleProductMinorGroupList = salePageWrapper.getMajorList().firstOrNull()?.SKUList?.map {
                // Only the first major entry's SKU groups are used. No major entry, or a null
                // SKUList, yields an empty list.
                SkuGroup(
                    title = it.Title.orEmpty(),
                    options = it.PropertyList?.map { property ->
                        SkuOption(
                            name = property.Name,
                            propertyNameSet = property.PropertyNameSet,
                        )
                    }.orEmpty()
                )
            }.orEmpty(),
            skuPictureList = salePageWrapper.getImageList().map {
                // Null picture URLs or property name sets become empty strings.
                SkuImage(
                    url = it.PicUrl.orEmpty(),
                    propertyNameSet = it.SKUPropertyNameSet.orEmpty()
                )
            },
            pointsPayProperties = salePageWrapper.getPointsPayPairs().map { pointsPayPair ->
                PointsPayProperty(
                    name = PointsPayTextFormatter.formatPointsPay(
                        pointsPayPair.getPairsPoints(),
                        context.getString(StringIds.points),
                        pointsPayPair.getPairsPrice()
                    ),
                    pointsPayId = pointsPayPair.getPointsPayId(),
                    pairsPoints = pointsPayPair.getPairsPoints(),
                    pairsPrice = pointsPayPair.getPairsPrice() ?: BigDecimal.ZERO,
                )
            },
            isBackInStock =
            SoldOutActionType.from(salePageWrapper.getSoldOutActionType()) == SoldOutActionType.BACK_IN_STOCK_ALERT,
            isShowStockQty = salePageWrapper.isShowStockQty()
        )

        this.addShoppingCartMode = addShoppingCartMode
        this.hasSku = salePageWrapper.hasSKU()
        this.pointsPayAvailable = salePageWrapper.isPointsPayProduct() && addShoppingCartMode !is PromotionDetail2 &&
            addShoppingCartMode !is PromotePageV2Tracking
        this.pointsPayProduct = salePageWrapper.isPointsPayProduct()
    }
}

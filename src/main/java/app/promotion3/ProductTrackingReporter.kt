/*
 * Reports one product-card click to four analytics trackers in turn: Firebase, custom, marketing
 * and CRM. Each tracker is optional on the shared AnalyticsTracker and is skipped when null, so
 * any subset may receive the event. Firebase and custom get identical select-item fields taken
 * from the card and TrackingInfo.
 */
package app.promotion3

import analytics.AnalyticsTracker
import product.card.ProductCardViewInfo
import tracking.TrackingInfo

/**
 * 商品追蹤事件上報工具類
 * 用於統一處理各種追蹤系統的商品點擊事件
 */
object ProductTrackingReporter {

    /**
     * 發送商品追蹤事件到所有已啟用的追蹤系統
     * 
     * @param productInfo 商品資訊
     * @param trackingInfo 追蹤資訊（包含來源、位置等）
     */
    @JvmStatic
    fun sendProductTracking(
        productInfo: ProductCardViewInfo,
        trackingInfo: TrackingInfo
    ) {
        // Fetched once, so all four calls read trackers from the same instance.
        val tr = AnalyticsTracker.getInstance()

        // Firebase 追蹤 - 選擇商品事件
        tr.firebaseTracker?.logSelectItem(
            previousScreenName = trackingInfo.viewType,
            defaultVariantSalePageId = productInfo.salePageId.toString(),
            defaultVariantName = productInfo.name,
            listName = trackingInfo.sourceTitle,
            salePageIdToVariantIdMap = null,
            contentSource = trackingInfo.contentSource,
            attributionToCollectionId32 = trackingInfo.listId
        )

        // Custom 追蹤 - 選擇商品事件
        tr.customTracker?.trackSelectItem(
            previousScreenName = trackingInfo.viewType,
            defaultVariantSalePageId = productInfo.salePageId.toString(),
            defaultVariantName = productInfo.name,
            listName = trackingInfo.sourceTitle,
            salePageIdToVariantIdMap = null,
            contentSource = trackingInfo.contentSource,
            attributionToCollectionId32 = trackingInfo.listId
        )

        // Marketing 追蹤 - 點擊推薦商品
        val imageUrl = productInfo.image.imagePages.takeIf { it.isNotEmpty() }?.firstOrNull()?.mainImageUrl
        // The position is a string, and a null or non-numeric value reports index 0. The price is
        // parsed from mainPrice text and is sent as null when it is not a plain number; for
        // example, "1,200" gives null.
        tr.marketingTracker?.clickRecommendation(
            purchaseIndex = trackingInfo.position?.toIntOrNull() ?: 0,
            productId = productInfo.salePageId.toString(),
            productName = productInfo.name,
            customFirstImage = imageUrl,
            salePrice = productInfo.priceInfo.mainPrice.toDoubleOrNull(),
            countryCurrency = AnalyticsTracker.getCurrencyCode()
        )

        // CRM SDK 追蹤
        tr.crmTracker?.trackProductClick(
            trackingInfo,
            productId = productInfo.salePageId.toString()
        )
    }

}

package tracking

import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import android.content.Context

/**
 * The favourite coroutines' names (AddFavoriteCoroutine, RemoveFavoriteCoroutine) for the app's
 * analytics: each call hands on to AnalyticsTracker, which reads the currency itself; the events of
 * one tap share the visit's session id.
 */
class EcommerceTracker private constructor(private val tracker: AnalyticsTracker) {

    /** The tracked currency (the shop's locale's). */
    val settings = Settings

    object Settings {
        fun getCurrencyCode(): String = AnalyticsTracker.getCurrencyCode()
    }

    fun sendEvent(category: String, action: String, label: String) =
        tracker.trackGaEventTriple(category, action, label)

    /** Facebook's add-to-wishlist event ([brandName], [currencyCode]: the tracker sends no brand and reads the currency itself). */
    fun logAddToWishlist(context: Context, price: Double, salePageId: Int, title: String, brandName: String?, currencyCode: String) =
        AnalyticsTracker.trackFbAddToWishlist(context, price, salePageId, title, null, AnalyticsSessionId.get())

    fun sendAddToWishlistEvent(
        price: Double,
        salePageId: String,
        title: String,
        productType: String?,
        brandName: String?,
        categoryName: String?,
        currencyCode: String,
    ) = tracker.trackAddToWishlist(price, salePageId, title, productType, null, categoryName, AnalyticsSessionId.get())

    fun sendRemoveFromWishlistEvent(salePageId: String, title: String, price: Double, brandName: String?, categoryName: String?) =
        tracker.trackRemoveFromWishlist(salePageId, title, price, null, categoryName)

    companion object {
        @JvmStatic
        fun getInstance(): EcommerceTracker = EcommerceTracker(AnalyticsTracker.getInstance())
    }
}

package analytics

import app.resource.AppContextHolder
import app.tracking.event.TrackingSalePage
import com.quantumgraph.sdk.QG
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The Appier (QGraph) side of the trackers: shopper events and user properties go to the QG SDK,
 * which AnalyticsTracker creates only when the SDK is switched on.
 */
class ScreenTracker {

    private val qg: QG
        get() = QG.getInstance(AppContextHolder.context)

    private fun log(eventName: String, vararg params: Pair<String, Any?>) {
        val json = JSONObject()
        for ((key, value) in params) {
            if (value != null) json.put(key, value)
        }
        qg.logEvent(eventName, json)
    }

    /** A tap on a recommended product: the product and the list it was shown in (id, source, screen). */
    fun trackProductClick(trackingInfo: recommend.TrackingInfo, productId: String) {
        log(
            "product_clicked",
            "id" to productId, "list_id" to trackingInfo.listId, "source" to trackingInfo.contentSource,
            "type" to trackingInfo.viewType
        )
    }

    fun trackSearch(searchTerm: String) {
        log("searched", "search_term" to searchTerm)
    }

    fun trackCategoryView(categoryName: String?, categoryId: String?) {
        log("category_viewed", "category" to categoryName, "category_id" to categoryId)
    }

    fun trackRemoveFromCart(name: String?, id: String?, price: Double?, phone: String?) {
        log("product_removed_from_cart", "name" to name, "id" to id, "price" to price, "phone" to phone)
    }

    fun trackRemoveFromWishlist(name: String?, id: String?, price: Double?, layoutType: String?, phone: String?) {
        log(
            "product_removed_from_wishlist",
            "name" to name, "id" to id, "price" to price, "type" to layoutType, "phone" to phone
        )
    }

    fun trackAddToCart(name: String?, id: String?, price: Double?, layoutType: String?, category: String?) {
        log(
            "product_added_to_cart",
            "name" to name, "id" to id, "price" to price, "type" to layoutType, "category" to category
        )
    }

    fun trackAddToWishlist(name: String?, id: String?, price: Double?, layoutType: String?, category: String?) {
        log(
            "product_added_to_wishlist",
            "name" to name, "id" to id, "price" to price, "type" to layoutType, "category" to category
        )
    }

    fun trackLogin() {
        log("user_logged_in")
    }

    fun trackSignUp() {
        log("registration_completed")
    }

    /** The order total goes in as the event's value, so Appier can sum revenue. */
    fun trackPurchase(totalPayment: Double, totalQty: Int, transactionId: String?, currency: String) {
        val json = JSONObject()
        json.put("num_products", totalQty)
        if (transactionId != null) json.put("transaction_id", transactionId)
        qg.logEvent("checkout_completed", json, totalPayment, currency)
    }

    fun trackCoupon(couponCode: String) {
        log("coupon_used", "coupon" to couponCode)
    }

    /** One "product_purchased" event per cart line, valued at the line's total payment. */
    fun trackCartPurchase(shoppingCart: ShoppingCartV4, currency: String) {
        val groups = shoppingCart.shoppingCartData?.salePageGroupList ?: return
        for (group in groups) {
            for (line in group.telreMex) {
                val json = JSONObject()
                json.put("id", line.salePageId.toString())
                json.put("name", line.title)
                json.put("quantity", line.qty)
                json.put("price", line.averagePayment.toDouble())
                qg.logEvent("product_purchased", json, line.totalPayment.toDouble(), currency)
            }
        }
    }

    fun trackEcommercePurchaseItems(currency: String, salePages: List<TrackingSalePage>?) {
        for (salePage in salePages.orEmpty()) {
            val json = JSONObject()
            json.put("id", salePage.salePageId ?: "")
            json.put("name", salePage.title ?: "")
            json.put("quantity", salePage.quantity ?: 0L)
            json.put("price", salePage.averagePayment ?: 0.0)
            qg.logEvent("product_purchased", json, salePage.totalPayment ?: 0.0, currency)
        }
    }

    fun setPhone(phoneNumber: String) {
        qg.setPhoneNumber(phoneNumber)
    }

    /** The member code identifies the shopper to Appier. */
    fun setMemberCode(memberCode: String) {
        qg.setUserId(memberCode)
    }

    fun setFullName(fullName: String) {
        qg.setName(fullName)
    }

    fun setFirstName(firstName: String) {
        qg.setFirstName(firstName)
    }

    fun setLastName(lastName: String) {
        qg.setLastName(lastName)
    }

    fun setEmail(email: String) {
        qg.setEmail(email)
    }

    fun setUserProperty(key: String, value: String) {
        qg.setCustomUserParameter(key, value)
    }

    /** The cart page was viewed (the web cart's CartViewed event): its total and item count. */
    fun logAddToCart(totalPayment: Double, totalQty: Int?) {
        log("cart_viewed", "total_price" to totalPayment, "total_qty" to totalQty)
    }

    companion object {
        /** Dates as Appier reads user properties, e.g. 2024-05-01; null for a null date. */
        @JvmStatic
        fun formatDate(date: Date?): String? =
            date?.let { SimpleDateFormat("yyyy-MM-dd", Locale.US).format(it) }
    }
}

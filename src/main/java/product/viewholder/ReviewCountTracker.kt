/*
 * Logs a review-title analytics event when invoked with a text. The text becomes the parameter
 * value, and the review count is sent twice, once as plain text and once passed through
 * GsonHolder.toJson.
 */
package product.viewholder

import analytics.AnalyticsTracker
import app.json.GsonHolder
import app.resources.StringIds

class ReviewCountTracker(
    private val owner: ProductPageViewHolder,
    private val reviewCount: Int
) : (String) -> Unit {

    override fun invoke(text: String) {
        AnalyticsTracker.getInstance().trackCustomEvent(
            eventName = owner.context.getString(StringIds.fa_salepage_review_title),
            paramName = null,
            paramValue = text,
            event1 = owner.context.getString(StringIds.fa_sale_page),
            event2 = reviewCount.toString(),
            event3 = GsonHolder.toJson(reviewCount.toString())
        )
    }
}

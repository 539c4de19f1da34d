/*
 * Handles a tap on the review footer by logging a custom analytics event and then opening the full
 * review screen for the product.
 */
package app.product.viewholder

import android.os.Bundle
import android.view.View
import analytics.AnalyticsTracker
import app.link.toJson
import app.navigation.AppNavigator
import app.product.model.ProductIdModel
import app.resources.StringIds
import com.torlanix.product.ProductAllReviewFragment

class ReviewClickListener(
    private val holder: ReviewFooterViewHolder,
    private val element: ProductIdModel,
) : View.OnClickListener {

    /**
     * The event label is the footer's current text. The product id is passed twice, once as plain
     * text and once through toJson. The review screen receives the same toJson form under the url
     * extra.
     */
    override fun onClick(view: View) {
        AnalyticsTracker.getInstance().trackCustomEvent(
            holder.context.getString(StringIds.fa_salepage_review_content),
            null,
            holder.footerText.text.toString(),
            holder.context.getString(StringIds.fa_sale_page),
            element.productId.toString(), element.productId.toString().toJson()
        )
        AppNavigator.createContentRedirect(
            ProductAllReviewFragment::class.java,
            Bundle().apply {
                putString("com.torlanix.extra.url", element.productId.toString().toJson())
            }
        ).launch(view.context)
    }
}

/*
 * Holder for the review header row. It shows the average star level and a tappable review count
 * that logs analytics and opens the full review screen.
 */
package app.product.viewholder

import android.content.Context
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import analytics.AnalyticsTracker
import app.adapter.ItemViewHolder
import app.link.toJson
import app.product.model.ProductReviewPreviewHeaderModel
import app.resource.ViewIds
import app.resources.StringIds
import app.util.formatPrice
import app.util.findViewByView

class ReviewViewHolder(itemView: View) : ItemViewHolder<ProductReviewPreviewHeaderModel>(itemView) {

    val context: Context = itemView.context
    val starLevelView = findViewByView<TextView>(ViewIds.product_review_header_star_level, itemView)
    private val reviewsQtyView = findViewByView<TextView>(ViewIds.product_review_header_reviews_qty, itemView)

    override fun bind(element: ProductReviewPreviewHeaderModel) {
        // A null result from formatPrice is shown as 0.0.
        starLevelView.value.text = formatPrice(element.averageStarLevel) ?: "0.0"
        // LinkMovementMethod lets the ClickableSpan inside the summary receive taps. Without it
        // the count is not clickable.
        reviewsQtyView.value.movementMethod = LinkMovementMethod.getInstance()
        reviewsQtyView.value.text = buildReviewSummary(context, element.totalReviewQty, element.salePageId.toString()) {
            // Runs before navigation, with the span text as the event label.
            AnalyticsTracker.getInstance().trackCustomEvent(
                context.getString(StringIds.fa_salepage_review_content),
                null,
                it,
                context.getString(StringIds.fa_sale_page),
                element.salePageId.toString(), element.salePageId.toString().toJson()
            )
        }
    }
}

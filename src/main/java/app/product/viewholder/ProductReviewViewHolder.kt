/*
 * Binds one review preview into a list row: fills name, date, content, SKU name and star level,
 * hides empty content and the SKU divider, and clamps content to two ellipsized lines unless the
 * model is expanded. A posted check then shows the more link only when the text is cut off or runs
 * past two lines. Tapping the content or the link sets the model's isExpanded and asks the adapter
 * to redraw this position, which runs bind again with no line limit.
 */
package app.product.viewholder

import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.compose.runtime.internal.StabilityInferred
import app.adapter.ItemViewHolder
import app.product.model.ProductReviewPreviewModel
import app.resource.ViewIds
import app.util.findViewByView
import com.torlanix.product.secondscreen.ui.ProductReviewStarLevelView
import com.torlanix.data.model.gson.TorlanixDate
import date.DateFormatter
import secondscreenadapter.JaldaBexAdapter as ProductReviewAdapter

@StabilityInferred(parameters = 0)
class ProductReviewViewHolder(itemView: View) : ItemViewHolder<ProductReviewPreviewModel>(itemView) {
    private val nameView: TextView by findViewByView(ViewIds.product_review_user_name, itemView)
    private val starLevelView: ProductReviewStarLevelView by findViewByView(ViewIds.product_review_star_level, itemView)
    private val skuNameView: TextView by findViewByView(ViewIds.product_review_sku_name, itemView)
    private val skuDividerView: View by findViewByView(ViewIds.sku_divider, itemView)
    private val datetimeView: TextView by findViewByView(ViewIds.product_review_datetime, itemView)
    private val contentView: TextView by findViewByView(ViewIds.product_review_content, itemView)
    private val contentMoreView: TextView by findViewByView(ViewIds.product_review_content_more, itemView)
    private val contentDividerView: View by findViewByView(ViewIds.product_review_content_divider, itemView)
    /**
     * Set by the owner so expansion can redraw; while null, expandContent still sets isExpanded
     * but nothing redraws.
     */
    var adapter: ProductReviewAdapter? =
        null

    override fun bind(element: ProductReviewPreviewModel) {

        val review = element.review

        nameView.text = review?.userName ?: ""
        // A missing review or dateTime falls back to 0, turned into text before formatting.
        datetimeView.text = DateFormatter(TorlanixDate("", (review?.dateTime ?: 0).toString(), "")).toString()
        contentView.text = review?.content ?: ""
        skuNameView.text = review?.skuName ?: ""
        starLevelView.level = review?.starLevel ?: 0

        // Reads the text just assigned, so a null review or null content hides the view.
        if (contentView.text.isEmpty()) {
            contentView.visibility = View.GONE
        } else {
            contentView.visibility = View.VISIBLE
        }

        // Only the divider follows the SKU text; skuNameView itself stays visible even when empty.
        if (skuNameView.text.isEmpty()) {
            skuDividerView.visibility = View.GONE
        } else {
            skuDividerView.visibility = View.VISIBLE
        }

        if (element.isExpanded) {
            contentView.ellipsize = null
            contentView.maxLines = Int.MAX_VALUE
        } else {
            contentView.ellipsize = TextUtils.TruncateAt.END
            contentView.maxLines = 2
        }

        // Show moreView when actualLine > 2
        contentView.post {
            // When collapsed, maxLines is 2, so lineCount never exceeds 2 here. A collapsed row
            // shows the more link when its last visible line is ellipsized.
            val layout = contentView.layout
            val isEllipsized = layout != null && layout.lineCount > 0 &&
                layout.getEllipsisCount(layout.lineCount - 1) > 0
            // Posted so the check reads the layout after the new text and maxLines apply; a null
            // layout counts as not ellipsized.
            if (contentView.lineCount > 2 || isEllipsized) {
                contentMoreView.visibility = View.VISIBLE
            } else {
                contentMoreView.visibility = View.GONE
            }
        }

        contentView.setOnClickListener { expandContent(element) }

        contentMoreView.setOnClickListener { expandContent(element) }

        // Hide divider view when  last item.
        if (element.isLast) {
            // INVISIBLE keeps the divider's space, so the last row keeps the same height.
            contentDividerView.visibility = View.INVISIBLE
        } else {
            contentDividerView.visibility = View.VISIBLE
        }
    }

    fun expandContent(item: ProductReviewPreviewModel?) {
        if (item != null) {
            if (item.isExpanded) return
            // Only rows whose more link shows can expand, so tapping short content does nothing.
            if (contentMoreView.visibility == View.VISIBLE) {
                item.isExpanded = true
                adapter?.notifyItemChanged(adapterPosition)
            }
        }
    }
}

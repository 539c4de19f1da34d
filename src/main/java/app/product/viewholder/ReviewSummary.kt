/*
 * Builds the clickable review-count text shown in the review header.
 */
package app.product.viewholder

import android.content.Context
import android.text.SpannableStringBuilder
import app.resource.StringResources
import app.resources.StringIds
import app.text.span.appendWithSpans
import app.text.span.replacePlaceholders

/**
 * The formatted count is wrapped in a single ReviewSummarySpan covering all of it. It is then
 * placed into the brackets string through replacePlaceholders, and onClick receives the span text
 * on each tap.
 */
internal fun buildReviewSummary(
    context: Context,
    qty: Int,
    salePageId: String,
    onClick: (String) -> Unit
): SpannableStringBuilder {
    val text = context.getString(StringResources.product_salepage_review_summary_qty).format(qty.toString())
    val builder = SpannableStringBuilder()
    builder.appendWithSpans(
        text,
        ReviewSummarySpan(onClick, text, context, salePageId)
    )
    return context.getString(StringIds.brackets).replacePlaceholders(builder)
}

/*
 * One review in a preview list, with a last-item flag and a mutable expanded state.
 */
package app.product.model

import com.torlanix.product.ApplicableActivityItem
import com.torlanix.product.data.SalePageReview

data class ProductReviewPreviewModel(
    val review: SalePageReview,
    val isLast: Boolean,
    var isExpanded: Boolean = false,
) : ApplicableActivityItem

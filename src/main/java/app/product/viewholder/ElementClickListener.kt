/*
 * Click listener that asks the given review view holder to expand the content of its bound review
 * preview.
 */
package app.product.viewholder

import android.view.View
import app.product.model.ProductReviewPreviewModel

class ElementClickListener(
    private val holder: ProductReviewViewHolder,
    private val element: ProductReviewPreviewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.expandContent(element)
    }
}

/*
 * Same behavior as ElementClickListener: each click asks the holder to expand the content of the
 * given review preview.
 */
package app.product.viewholder

import android.view.View
import app.product.model.ProductReviewPreviewModel

class ElementClickListenerAlt(
    private val holder: ProductReviewViewHolder,
    private val element: ProductReviewPreviewModel
) : View.OnClickListener {
    override fun onClick(v: View) {
        holder.expandContent(element)
    }
}

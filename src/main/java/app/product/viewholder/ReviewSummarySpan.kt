/*
 * Clickable span for the review count. A tap first reports the span's text to the callback, then
 * opens the full review screen with the sale page id passed through toJson.
 */
package app.product.viewholder

import android.content.Context
import android.os.Bundle
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.link.toJson
import app.navigation.AppNavigator
import app.resources.ColorRes
import com.torlanix.product.ProductAllReviewFragment

class ReviewSummarySpan(
    private val onTextClick: (String) -> Unit,
    private val text: String,
    private val context: Context,
    private val salePageId: String
) : ClickableSpan() {
    override fun onClick(widget: View) {
        onTextClick.invoke(text)
        val args = Bundle().apply {
            putString("com.torlanix.extra.url", salePageId.toJson())
        }
        AppNavigator.createContentRedirect(ProductAllReviewFragment::class.java, args)
            .launch(context)
    }

    /**
     * Replaces the default link styling without calling super, so the text is drawn in the blue
     * color with no underline.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.color = context.getColor(ColorRes.cms_color_regularBlue)
        ds.isUnderlineText = false
    }
}

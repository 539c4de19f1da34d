/*
 * Draws one brand tag as bold, blue, non-underlined clickable text and hands each click to the
 * supplied action.
 */
package product.viewholder

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import app.resources.CmsDimens
import app.resources.ColorIds

class BrandTagClickableSpan(
    private val onClickAction: () -> Unit,
    private val tagHolder: ProductBrandTagViewHolder
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onClickAction()
    }

    /**
     * Colour and text size are resolved through the holder's view on every draw, so they follow
     * its current resources.
     */
    override fun updateDrawState(ds: TextPaint) {
        ds.apply {
            color = tagHolder.itemView.context.getColor(ColorIds.cms_color_regularBlue)
            isUnderlineText = false
            textSize = tagHolder.itemView.resources.getDimension(CmsDimens.mmiddle_space)
            typeface = Typeface.DEFAULT_BOLD
            fontMetrics
        }
    }
}

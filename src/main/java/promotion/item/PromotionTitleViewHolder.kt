/*
 * View holder for PromotionTitleHeader rows. At construction it finds the promotion_type_title
 * TextView, sets the promotion title string and overrides the text size from the layout.
 */
package promotion.item

import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.StringResourceIds
import app.util.findViewByView
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator

class PromotionTitleViewHolder(itemView: View) :
    ShoppingCartItemDecorator.BaseViewHolder<PromotionTitleHeader>(itemView) {
    init {
        val titleView = findViewByView<TextView>(IdRes2.promotion_type_title, itemView)
        titleView.value.text =
            itemView.context.getString(StringResourceIds.shoppingcart_promotion_title)
        // COMPLEX_UNIT_DIP makes 15 mean density-independent pixels. Unlike sp, this does not
        // scale with the user's font size setting.
        titleView.value.setTextSize(
            TypedValue.COMPLEX_UNIT_DIP,
            15f
        )
    }
}

/*
 * View holder for PromotionNonMatchHeader rows. At construction it finds the promotion_type_title
 * TextView in itemView and sets the non-matched-promotions string, so the text is fixed once the
 * holder is created.
 */
package promotion.item

import android.view.View
import android.widget.TextView
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.StringResourceIds
import app.util.findViewByView
import com.torlanix.module.shoppingcart.ui.daldenex.ShoppingCartItemDecorator

class PromotionNonMatchViewHolder(itemView: View) :
    ShoppingCartItemDecorator.BaseViewHolder<PromotionNonMatchHeader>(itemView) {

    init {
        findViewByView<TextView>(IdRes2.promotion_type_title, itemView).value.text =
            itemView.context.getString(StringResourceIds.shoppingcart_promotion_non_match_v2)
    }
}

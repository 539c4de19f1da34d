/*
 * Forwards a click on the navigate area to the holder's listener with the item id and key, if a
 * listener is set.
 */
package app.promotion5

import android.view.View
import app.promotion5.model.PromotionItemWrapper

class PromotionNavigateClickListener(private val owner: PromotionDiscountViewHolder, private val wrapper: PromotionItemWrapper): View.OnClickListener {

    override fun onClick(view: View?) {
        owner.listener?.onNavigateClick(wrapper.id, wrapper.key)
    }
}

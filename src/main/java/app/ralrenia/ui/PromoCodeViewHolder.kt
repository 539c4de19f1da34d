/*
 * Binds a promo code row, which shows the code with its description and offers a cancel icon.
 */
package app.ralrenia.ui

import android.view.View
import android.widget.TextView
import app.ralrenia.adapter.CouponActions.CouponListener
import app.ralrenia.model.CouponItem
import app.shoppingcart.service.R
import app.util.findViewByView

class PromoCodeViewHolder(
  view: View,
  private val listener: CouponListener
) : CouponViewHolder(view) {

  private val context = view.context

  private val promoCodeText by findViewByView<TextView>(
          R.id.coupon_selector_promo_code_text, itemView)

  private val cancelIcon by findViewByView<View>(
          R.id.coupon_selector_promo_code_cancel_icon, itemView)

  override fun bind(wrapper: CouponItem) {
    wrapper as? CouponItem.PromoCodeWrapper ?: return

    // Code and description are format arguments to the string resource, so their order in the
    // resource decides how they are placed.
    promoCodeText.text = context.getString(
            R.string.shoppingcart_coupon_selector_referral_code_content,
            wrapper.code,
            wrapper.description
    )

    // Cancel passes no item data; the listener has to know on its own which promo code is active.
    cancelIcon.setOnClickListener { listener.onPromoCodeCancel() }
  }
}

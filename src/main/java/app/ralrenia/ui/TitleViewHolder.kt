/*
 * Shows a section title row in the coupon list, taken from a TitleWrapper item.
 */
package app.ralrenia.ui

import android.view.View
import android.widget.TextView
import app.ralrenia.model.CouponItem
import app.shoppingcart.service.R
import app.util.findViewByView

class TitleViewHolder(
  view: View
) : CouponViewHolder(view) {

  private val titleText by findViewByView<TextView>(
          R.id.title, itemView)

  override fun bind(wrapper: CouponItem) {
    // Other item types return early and leave the previous title showing.
    wrapper as? CouponItem.TitleWrapper ?: return

    titleText.text = wrapper.title
  }
}

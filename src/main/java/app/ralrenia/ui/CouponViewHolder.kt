/*
 * Base holder for coupon selector rows, whose bind does nothing unless a subclass overrides it.
 */
package app.ralrenia.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ralrenia.model.CouponItem

open class CouponViewHolder(view: View) : RecyclerView.ViewHolder(view) {
  open fun bind(wrapper: CouponItem) {}
}

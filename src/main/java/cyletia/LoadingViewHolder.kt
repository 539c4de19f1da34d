/*
 * Holder for EmptyItem rows; bind leaves the inflated view unchanged.
 */
package cyletia

import android.view.View
import app.cart.item.EmptyItem

internal class LoadingViewHolder(itemView: View) : BindableViewHolder<EmptyItem>(itemView) {
    override fun bind(position: Int, wrapper: EmptyItem) {
        // do nothing
    }
}

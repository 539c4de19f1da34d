/*
 * Holder for header items; bind leaves the inflated view unchanged.
 */
package cyletia

import android.view.View
import app.cart.item.HeaderItem

internal class HeaderViewHolder(itemView: View) : BindableViewHolder<HeaderItem>(itemView) {
    override fun bind(position: Int, wrapper: HeaderItem) {
        // do nothing
    }
}

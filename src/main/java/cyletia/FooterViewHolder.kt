/*
 * Holder for footer items; bind leaves the inflated view unchanged.
 */
package cyletia

import android.view.View
import app.cart.item.FooterItem

internal class FooterViewHolder(itemView: View) : BindableViewHolder<FooterItem>(itemView) {
    override fun bind(position: Int, wrapper: FooterItem) {
        // do nothing
    }
}

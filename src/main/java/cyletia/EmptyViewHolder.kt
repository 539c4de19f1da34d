/*
 * Holder that accepts any item and leaves its view untouched on bind.
 */
package cyletia

import android.view.View

internal class EmptyViewHolder(view: View) : BindableViewHolder<Any>(view) {
    override fun bind(position: Int, wrapper: Any) {
        // do nothing
    }
}

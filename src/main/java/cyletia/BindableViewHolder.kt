/*
 * Base holder whose bind also receives the adapter position along with the typed item.
 */
package cyletia

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BindableViewHolder<in T>(view: View) : RecyclerView.ViewHolder(view) {
    abstract fun bind(position: Int, wrapper: T)
}

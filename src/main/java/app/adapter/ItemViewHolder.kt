package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for item in adapter.
 */
abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var listener: ItemListener? = null

    init {
        // The listener is attached once at construction, and clicks are forwarded to whichever
        // ItemListener is set at click time. A null listener ignores the click.
        itemView.setOnClickListener(ClickListener(this, 0))
    }

    abstract fun bind(item: Any?)

    /**
     * Item clicked listener.
     */
    interface ItemListener {
        // index is the holder's absolute adapter position.
        fun onClick(index: Int)
    }
}

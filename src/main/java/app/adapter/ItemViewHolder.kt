package app.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base view holder for item in adapter.
 */
abstract class ItemViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    @JvmField var listener: ItemListener? = null

    init {
        // The listener is attached once at construction, and clicks are forwarded to whichever
        // ItemListener is set at click time. A null listener ignores the click.
        itemView.setOnClickListener(ClickListener(this, 0))
    }

    abstract fun bind(item: T)

    /** Binds an item of the adapter's untyped list (MultiTypeAdapter): it must be this holder's [T]. */
    @Suppress("UNCHECKED_CAST")
    fun bind2(item: Any?) = bind(item as T)

    /**
     * Item clicked listener.
     */
    interface ItemListener {
        // index is the holder's absolute adapter position.
        fun onClick(index: Int)
    }
}

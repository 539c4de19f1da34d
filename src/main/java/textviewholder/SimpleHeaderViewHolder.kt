package textviewholder

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder
import textitem.SimpleHeaderItem

/** Shows a [SimpleHeaderItem]'s text (the row's layout is the text view itself). */
class SimpleHeaderViewHolder(itemView: View) : ItemViewHolder<SimpleHeaderItem>(itemView) {
    private val textView = itemView as TextView

    override fun bind(item: SimpleHeaderItem) {
        textView.text = item.text
    }
}

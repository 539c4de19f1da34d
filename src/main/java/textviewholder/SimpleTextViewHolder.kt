package textviewholder

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder
import textitem.SimpleTextItem

/** Shows a [SimpleTextItem]'s text (the row's layout is the text view itself). */
class SimpleTextViewHolder(itemView: View) : ItemViewHolder<SimpleTextItem>(itemView) {
    private val textView = itemView as TextView

    override fun bind(item: SimpleTextItem) {
        textView.text = item.text
    }
}

package textviewholder

import android.view.View
import android.widget.TextView
import app.adapter.ItemViewHolder
import textitem.DottedTextItem

/** Shows a [DottedTextItem]'s text after a bullet (the row's layout is the text view itself). */
class DottedTextViewHolder(itemView: View) : ItemViewHolder<DottedTextItem>(itemView) {
    private val textView = itemView as TextView

    override fun bind(item: DottedTextItem) {
        textView.text = "\u2022 " + item.text
    }
}

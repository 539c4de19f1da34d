/*
 * Shows member cards as rows with a radio icon, title, code and image. Each new holder gets an
 * ItemSelectListener bound to this adapter. Each bind routes row clicks through ViewClickListener
 * type 0 to that listener, which updates the isSelected flags and refreshes the list. The
 * isSelected flags on items are the only selection state.
 */
package loyaltypoint.switchcard

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.loyaltypoint.MemberCardWrapper
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resources.StringIds
import app.ui.binding.CardItemBinding
import app.util.ImageLoader
import app.util.LayoutInflaters

internal class SwitchCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var items: List<MemberCardWrapper> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layout = CardItemBinding.bind(
            LayoutInflaters.from(parent.context).inflate(
                LayoutIds.loyalty_point_switch_card_item,
                parent,
                false,
            ),
        ).root

        return SwitchCardViewHolder(layout).apply {
            itemClickListener = ItemSelectListener(adapter = this@SwitchCardAdapter)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as SwitchCardViewHolder) {
            val item = items[position]
            CardItemBinding.bind(holder.itemView).let {
                // The selected row shows a blue filled radio icon, and others show a grey empty
                // one.
                if (item.isSelected) {
                    it.iconTextView.text = it.iconTextView.context.getString(StringIds.icon_radio_selected)
                    it.iconTextView.setTextColor(Color.parseColor("#3B82F6"))
                } else {
                    it.iconTextView.text = it.iconTextView.context.getString(StringIds.icon_radio_unselected)
                    it.iconTextView.setTextColor(Color.parseColor("#A0A3A9"))
                }
                // E.g. title "Gold" and code "A12" give "Gold A12".
                it.textView.text = "${item.title} ${item.code}"
                // The default card drawable is the placeholder, and ImageLoadCallback sets it
                // again if loading fails.
                ImageLoader.getInstance(context).loadWithCallback(
                    item.imageUrl,
                    it.imageView,
                    DrawableIds.default_member_card,
                    ImageLoadCallback(
                        binding = it,
                        holder = this,
                    ),
                )
                // Reset on every bind so a recycled row reports its current item.
                holder.itemView.setOnClickListener(ViewClickListener(this, item, 0))
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }
}

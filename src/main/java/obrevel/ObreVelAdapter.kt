/*
 * RecyclerView adapter that lists member cards for point transfer. Each holder gets a
 * CardSelectionHandler as its click callback when it is created. Binding draws the radio state,
 * name and image, then routes row clicks to that callback. The callback updates the selection and
 * calls notifyDataSetChanged, so every row is bound again.
 */
package obrevel

import android.graphics.Color
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import databinding.CardPointTransferItemBinding
import iconfont.IconStringIds
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.util.ImageLoader
import app.util.LayoutInflaters

class ObreVelAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the adapter by itself.
     */
    var items: List<ObreVelItemWrapper> = listOf()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CardViewHolder).run {
            val item = items[position]
            // The binding is rebuilt from the existing row view on each bind and is not cached.
            val binding = CardPointTransferItemBinding.bind(itemView)
            if (item.isSelected) {
                binding.radio.text = binding.radio.context.getString(IconStringIds.icon_radio_selected)
                binding.radio.setTextColor(Color.parseColor("#3B82F6"))
            } else {
                binding.radio.text = binding.radio.context.getString(IconStringIds.icon_radio_unselected)
                binding.radio.setTextColor(Color.parseColor("#A0A3A9"))
            }
            // Shows the title and code separated by a space, so title "Gold" with code "1234"
            // reads "Gold 1234".
            binding.name.text = "${item.title} ${item.code}"
            ImageLoader.getInstance(context).loadWithCallback(item.cardImageUrl, binding.image, DrawableIds.default_member_card, CardImageCallback(binding, this))
            // The listener is replaced on every bind, so a click always carries the item currently
            // shown in this row.
            itemView.setOnClickListener(ItemClickListener(this, item, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return CardViewHolder(CardPointTransferItemBinding.bind(LayoutInflaters.from(parent.context).inflate(LayoutIds.member_card_point_transer_item, parent, false)).root).apply {
            clickListener = CardSelectionHandler(this@ObreVelAdapter)
        }
    }
}

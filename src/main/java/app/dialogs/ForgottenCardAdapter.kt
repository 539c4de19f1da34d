/*
 * Displays forgotten member cards as a list of selectable rows that all use one view type. Each
 * created holder gets a CardSelectionToggleAction as its click callback. Each bind rebuilds the
 * row from its item: radio glyph and colour from isSelected, then title and code, then the card
 * image with a default placeholder. Selection is stored in the items themselves, which is where
 * CardBindClickListener reads it.
 */
package app.dialogs

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.resource.DrawableIds
import app.resource.LayoutIds
import app.resources.ColorRes2
import app.resources.StringIds
import app.ui.binding.CardBinding
import app.util.ImageLoader
import app.util.LayoutInflaters

class ForgottenCardAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * CardListUpdater replaces this list as a whole and then calls notifyDataSetChanged.
     */
    var items : List<ForgottenMemberCardItem> = emptyList()

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever returns a CardItemViewHolder.
        val cardItemViewHolder = holder as CardItemViewHolder
        val item = items[position]
        val binding = CardBinding.bind(cardItemViewHolder.itemView)
        updateSelectedItem(item, binding)
        updateItemResource(item, binding)
        loadImage(item, cardItemViewHolder, binding)
        bindClickListener(cardItemViewHolder, item)
    }

    private fun loadImage(
        item: ForgottenMemberCardItem,
        cardItemViewHolder: CardItemViewHolder,
        binding: CardBinding
    ) {
        // The image is requested on every bind, with the default card drawable and a
        // DefaultCardImageCallback built from this row's binding and holder.
        ImageLoader.getInstance(cardItemViewHolder.context).loadWithCallback(
            item.cardImageUrl,
            binding.image,
            DrawableIds.default_member_card,
            DefaultCardImageCallback(binding, cardItemViewHolder),
        )
    }

    private fun updateItemResource(item: ForgottenMemberCardItem, binding: CardBinding) {
        binding.title.text = item.title
        binding.code.text = item.code

    }

    private fun updateSelectedItem(
        item: ForgottenMemberCardItem,
        binding: CardBinding,
    ) {
        // The radio shows an icon glyph string. Selection is drawn by swapping that string and its
        // colour, not through a checked state.
        if (item.isSelected) {
            binding.radio.text = binding.radio.context.getString(StringIds.icon_round_check_selected)
            binding.radio.setTextColor(binding.radio.context.getColor(ColorRes2.dark_sky_blue))
        } else {
            binding.radio.text = binding.radio.context.getString(StringIds.icon_round_check_default)
            binding.radio.setTextColor(binding.radio.context.getColor(ColorRes2.cms_color_black_40))
        }
    }

    private fun bindClickListener(
        cardItemViewHolder: CardItemViewHolder,
        item: ForgottenMemberCardItem,
    ) {
        // The listener is set again on every bind, so the callback receives the item now at this
        // position rather than the one the holder first showed.
        cardItemViewHolder.itemView.setOnClickListener { v ->
            cardItemViewHolder.onItemClick?.invoke(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val cardItemViewHolder = CardItemViewHolder(
            CardBinding.bind(
                LayoutInflaters.from(parent.context).inflate(
                    LayoutIds.forgotten_member_card_bind_item,
                    parent,
                    false
                )
            ).root
        )
        cardItemViewHolder.onItemClick = CardSelectionToggleAction(this)
        return cardItemViewHolder
    }
}

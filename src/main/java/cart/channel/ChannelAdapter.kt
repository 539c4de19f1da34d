/*
 * Shows payment channels in a RecyclerView, diffing them by channelKey and highlighting the one
 * whose key equals selectedChannel. Each bind loads the channel image, sets the name and click
 * listener, and paints a rounded background whose fill and stroke depend on the selection.
 * selectedChannel is a plain var that the adapter doesn't observe, so changing it repaints rows
 * only when they are rebound.
 */
package cart.channel

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cms.viewholder.DensityUtils
import app.resource.DrawableIds
import app.resources.ColorRes2
import app.shoppingcart.service.DrawableIds as CartDrawableIds
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.LayoutIds
import app.util.ImageLoader
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

internal class ChannelAdapter(
    var selectedChannel: String,
    val onChannelClick: (ChannelSettingDetail) -> Unit,
) : ListAdapter<ChannelSettingDetail, ChannelAdapter.ChannelViewHolder>(DIFF_CALLBACK) {

    /**
     * Looks up the image and text views once per inflated row.
     */
    inner class ChannelViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(IdRes2.pay_channel_image)
        val text: TextView = itemView.findViewById(IdRes2.pay_channel_text)
    }

    override fun onBindViewHolder(holder: ChannelViewHolder, position: Int) {
        val channel = getItem(position)

        // Only the "https:" scheme is prepended, so imagePath supplies the rest of the URL exactly
        // as given.
        val imageUrl = "https:" + channel.imagePath
        // Passes a default bank icon and a callback that ignores both success and error.
        ImageLoader.getInstance(holder.itemView.context)
            .loadWithCallback(
                imageUrl,
                holder.image,
                CartDrawableIds.icon_bank_channel_default,
                ImageLoadCallback(),
            )
        holder.text.text = channel.displayName
        // The listener is replaced on each bind, so a recycled row reports the item it currently
        // shows.
        holder.itemView.setOnClickListener { onChannelClick(channel) }

        // A key that matches nothing gives the unselected colors.
        val isSelected = channel.channelKey == selectedChannel
        // The cast gives null if the resource isn't a GradientDrawable, and then the row
        // background is left unchanged.
        val drawable = ResourcesCompat.getDrawable(holder.itemView.resources, DrawableIds.bg_round_corner_submit_btn, holder.itemView.resources.newTheme()) as? GradientDrawable
        drawable?.let {
            // Mutating gives this row its own drawable state, so setting the color doesn't change
            // other drawables loaded from the same resource.
            it.mutate()
            it.setColor(
                holder.itemView.context.getColor(
                    if (isSelected) {
                        ColorRes2.cms_color_lightBlue
                    } else {
                        ColorRes2.cms_color_black_200
                    },
                ),
            )
            it.setStroke(
                DensityUtils.toPixels(holder.itemView, 1f),
                holder.itemView.context.getColor(
                    if (isSelected) {
                        ColorRes2.cms_color_regularBlue
                    } else {
                        ColorRes2.cms_color_black_220
                    },
                ),
            )
            holder.itemView.background = it
        }
        // Text color follows the same selection test as the background.
        holder.text.setTextColor(
            holder.itemView.context.getColor(
                if (isSelected) {
                    ColorRes2.cms_color_regularBlue
                } else {
                    ColorRes2.cms_color_black
                },
            ),
        )
    }

    /**
     * Inflates with attachToRoot false because the RecyclerView attaches the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChannelViewHolder = ChannelViewHolder(LayoutInflater.from(parent.context).inflate(LayoutIds.shopping_cart_pay_channel_view, parent, false))

    class ChannelDiffCallback : DiffUtil.ItemCallback<ChannelSettingDetail>() {
        // Items count as the same when channelKey matches; a same-key item with changed fields is
        // rebound in place rather than removed and inserted.
        override fun areItemsTheSame(oldItem: ChannelSettingDetail, newItem: ChannelSettingDetail): Boolean = oldItem.channelKey == newItem.channelKey

        // Content changes are detected through ChannelSettingDetail's equals.
        override fun areContentsTheSame(oldItem: ChannelSettingDetail, newItem: ChannelSettingDetail): Boolean = oldItem == newItem
    }

    companion object {
        /**
         * All adapters share this one stateless callback instance.
         */
        val DIFF_CALLBACK = ChannelDiffCallback()
    }
}

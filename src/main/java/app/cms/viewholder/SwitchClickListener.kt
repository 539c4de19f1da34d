/*
 * Dispatches clicks for four unrelated rows by clickAction, casting param and viewHolder to the
 * types each case expects: blog item, favorite location, cart channel and retail store location.
 */
package app.cms.viewholder

import android.view.View
import app.lanbetro.MemberInfoViewHolder
import app.navigation.AppNavigator
import cart.channel.ChannelAdapter
import selectstore.location.ArrangeableLocationWrapper
import app.retailstore.popup.RetailStoreAdapter
import cms.item.CmsBlogItemWrapper
import com.torlanix.data.model.brivanor.FavoriteLocation
import com.torlanix.data.model.shoppingcart.v4.ChannelSettingDetail

class SwitchClickListener(
    val clickAction: Int,
    val param: Any,
    val viewHolder: Any,
) : View.OnClickListener {

    override fun onClick(view: View?) {

        when (clickAction) {
            0 -> { // onBlogClick
                (param as CmsBlogViewHolder).onBlogClickListener.onBlogClick(viewHolder as CmsBlogItemWrapper)
            }
            1 -> { // favorite location clicked
                // The pickup screen is keyed by the favorite location's id as a string and
                // launched from the member info row's context.
                AppNavigator.buildLocationPickup((param as FavoriteLocation).id.toString())
                    .launch((viewHolder as MemberInfoViewHolder).itemView.context)
            }
            2 -> { // channel clicked
                (param as ChannelAdapter).apply {
                    val channel = viewHolder as ChannelSettingDetail
                    // A null channel key is stored as an empty string. The callback runs before
                    // the refresh, and notifyDataSetChanged rebinds every row so each reflects the
                    // new selection.
                    selectedChannel = channel.channelKey.orEmpty()
                    onChannelClick.invoke(channel)
                    notifyDataSetChanged()
                }
            }
            else -> { // location item clicked
                (param as ArrangeableLocationWrapper).let { wrapper ->
                    (viewHolder as RetailStoreAdapter).onItemClick?.let { listener ->
                        if (!wrapper.isSelected) {
                            // Tapping the already selected location does nothing, and so does any
                            // tap when the adapter has no item click callback.
                            listener.invoke(wrapper.locationId)
                        }
                    }
                }
            }
        }
    }
}

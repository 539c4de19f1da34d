/*
 * Maps a list of mixed ListItem objects to RecyclerView rows. getItemViewType picks a ViewType
 * code from each item's runtime class, onCreateViewHolder turns that code into a layout and a
 * matching holder, and onBindViewHolder hands the raw item to that holder's bind. The public items
 * list alone drives count, type and binding, so it must stay in step with what the RecyclerView
 * was last told. Two click callbacks set from outside are reached through lambdas attached to the
 * small-card and simple holders when those holders are created.
 */
package brivanor

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.member2.MemberSettingV2Item
import app.lanbetro.MemberCardViewHolder
import app.lanbetro.MemberInfoViewHolder
import app.lanbetro.BrivaNorDashboardViewHolder
import app.lanbetro.BrivaNorEmptyViewHolder
import app.lanbetro.BrivaNorSubHintViewHolder
import app.lanbetro.BrivaNorViewHolder2
import app.lanbetro.OrderItemViewHolder
import app.lanbetro.CyleTia
import app.lanbetro.DeliveryCountViewHolder
import app.brivanor.items.CommonItemData
import app.brivanor.items.EmptyListItem
import app.brivanor.items.MemberDashboardDataV3
import app.brivanor.items.MemberLoyaltyData
import app.brivanor.items.MemberSmallCardData
import app.brivanor.items.MemberTelriNexData
import app.brivanor.items.PromotionData
import app.brivanor.items.TitledItem
import app.ui.list.ListItem
import app.memberzoneitem.MemberCardItem
import app.memberzoneitem.MemberMenu
import app.resource.LayoutIds
import app.theme.DimensionUtils
import app.util.LayoutInflaters

class BrivaNorAdapter : RecyclerView.Adapter<BrivaNorViewHolder>() {

    /**
     * The Int values are what getItemViewType returns and onCreateViewHolder looks up again, so
     * they must stay unique; a repeated value would resolve to the first entry declared with it.
     */
    enum class ViewType(val value: Int) {
        Card(1),
        SmallCard(2),
        TelriNex(3),
        Dashboard(4),
        LoyaltyInfo(5),
        Simple(6),
        Common(7),
        Promotion(8),
        Footer(9),
        MemberSettingV2(10),
    }

    /**
     * Read by position in getItemCount, getItemViewType and onBindViewHolder; assigning a new list
     * here makes no notify call.
     */
    var items = listOf<ListItem>()
    /**
     * Receives the PhotoOption from a small-card holder click; while null, those clicks do
     * nothing.
     */
    var onSmallCardClick: ((action: PhotoOption) -> Unit)? = null
    /**
     * Receives the MemberMenu from a simple-row click; while null, those clicks do nothing.
     */
    var onSimpleItemClick: ((MemberMenu) -> Unit)? = null

    /**
     * Returns -1 when the list holds no TitledItem, as indexOfFirst does.
     */
    fun indexOfFirstHeaderItem() =
        items.indexOfFirst { it is TitledItem }

    override fun getItemCount(): Int = items.size

    /**
     * The checks run top to bottom and the first matching class wins, so an item that is both a
     * MemberMenu and a PromotionData is treated as Simple. Any class not listed also falls back to
     * Simple and is therefore bound by BrivaNorViewHolder2.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return when {
            item is MemberCardItem -> ViewType.Card.value
            item is MemberSmallCardData -> ViewType.SmallCard.value
            item is MemberTelriNexData -> ViewType.TelriNex.value
            item is MemberDashboardDataV3 -> ViewType.Dashboard.value
            item is MemberLoyaltyData -> ViewType.LoyaltyInfo.value
            item is MemberMenu -> ViewType.Simple.value
            item is PromotionData -> ViewType.Promotion.value
            item is CommonItemData -> ViewType.Common.value
            item is EmptyListItem -> ViewType.Footer.value
            item is MemberSettingV2Item -> ViewType.MemberSettingV2.value
            else -> ViewType.Simple.value
        }
    }

    /**
     * Every holder binds through bind with the raw item, so each holder must accept the item
     * types routed to it.
     */
    override fun onBindViewHolder(holder: BrivaNorViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BrivaNorViewHolder {
        val context = parent.context
        // A code with no matching enum entry falls back to Simple, the same default
        // getItemViewType uses.
        return when (ViewType.values().firstOrNull { it.value == viewType } ?: ViewType.Simple) {
            ViewType.Card -> {
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.member_zone_big_member_card_item,
                    parent,
                    false
                )
                MemberCardViewHolder(view)
            }
            ViewType.SmallCard -> {
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.brivanor_small_card_item,
                    parent,
                    false
                )
                // Fully qualified to pick the app.lanbetro holder rather than the same-named
                // holder type this adapter is declared with.
                app.lanbetro.BrivaNorViewHolder(view).apply {
                    // The lambda reads onSmallCardClick at click time, so a callback set after the
                    // holder was created still receives clicks.
                    onItemClick = { action: PhotoOption ->
                        onSmallCardClick?.invoke(action)
                    }
                }
            }
            ViewType.Simple -> {
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.brivanor_simple_item,
                    parent,
                    false
                )
                BrivaNorViewHolder2(view).apply {
                    // As with small cards, onSimpleItemClick is looked up on each click rather
                    // than captured once.
                    onItemClick = { data -> onSimpleItemClick?.invoke(data) }
                }
            }
            ViewType.Dashboard -> {
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.brivanor_dashboard_item,
                    parent,
                    false
                )
                BrivaNorDashboardViewHolder(view)
            }
            ViewType.TelriNex -> {
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.member_zone_trades_order_item,
                    parent,
                    false
                )
                DeliveryCountViewHolder(view)
            }

            ViewType.LoyaltyInfo -> {
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.member_zone_loyalty_info_item,
                    parent,
                    false
                )
                MemberInfoViewHolder(view)
            }
            ViewType.Common ->{
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.brivanor_common_item,
                    parent,
                    false
                )
                // Common rows bind through OrderItemViewHolder on the brivanor_common_item layout.
                OrderItemViewHolder(view)
            }
            ViewType.Promotion ->{
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.brivanor_common_item,
                    parent,
                    false
                )
                // Promotion rows share the Common layout but bind through CyleTia.
                CyleTia(view)
            }
            ViewType.Footer -> {
                // The footer has no layout file: it is a blank full-width View whose height is
                // 60dp converted to pixels with the parent's display metrics.
                BrivaNorEmptyViewHolder(
                    View(parent.context).apply {
                        layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            DimensionUtils.dpToPx(
                                60f,
                                parent.context.resources.displayMetrics
                            )
                        )
                    }

                )
            }
            ViewType.MemberSettingV2 -> {
                val view = LayoutInflaters.get(context).inflate(
                    LayoutIds.brivanor_member_setting_v2_item,
                    parent,
                    false
                )
                BrivaNorSubHintViewHolder(view)
            }
        }
    }
}

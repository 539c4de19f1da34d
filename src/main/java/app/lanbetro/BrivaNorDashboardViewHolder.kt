/*
 * Builds the member dashboard's grid of shortcut cells from a MemberDashboardDataV3 item. bind
 * chooses the entries in a fixed order from the item's settings, sizes the GridLayout from their
 * count, clears it, and adds one icon-and-label cell per entry. Each cell is made by
 * createEntryView, which inflates the cell and attaches the entry's click action; most actions
 * navigate, and some first send an analytics event. The notification cell's badge comes from a
 * flag read from shared preferences on every bind. The grid is rebuilt from scratch on each bind,
 * so a recycled holder shows only its latest item.
 */
package app.lanbetro

import android.content.Context
import android.view.View
import androidx.annotation.StringRes
import androidx.gridlayout.widget.GridLayout
import app.brivanor.items.MemberDashboardDataV3
import app.ui.list.ListItem
import app.lanbetro.BrivaNorDashboardViewHolder.DashboardEntry.*
import app.navigation.AppNavigator
import notifytab.NotifyTab
import app.resource.LayoutIds
import app.resource.StringResources
import app.resources.StringIds
import app.route.webRoute
import app.route.webRouteByUrl
import app.intent.RouteFactory
import app.router.memberCardManagerRoute
import app.settings.AppConfig
import app.ui.binding.GridBinding
import app.ui.binding.IconLabelBinding
import app.util.LayoutInflaters
import app.redirect.RedirectType
import analytics.AnalyticsTracker
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import com.torlanix.data.model.ecoupon.v2.CouponType
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import brivanor.BrivaNorViewHolder
import kotlin.math.ceil

class BrivaNorDashboardViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    /**
     * The order in which bind adds these entries, not their order here, sets the order of the
     * cells in the grid.
     */
    enum class DashboardEntry {
        MemberCardManager,
        MyCoupon,
        MyEVoucher,
        BrowseHistory,
        MyFavorite,
        NotifyMessage,
        WalletManage,
        TradesRecord,
    }

    /**
     * The context is captured once from the item view and is used for inflating, reading strings
     * and preferences, and navigating.
     */
    val context: Context = itemView.context
    val binding = GridBinding.bind(itemView)

    override fun bind(data: ListItem) {
        // Any other item type returns early and leaves the grid exactly as the previous bind left
        // it.
        if (data !is MemberDashboardDataV3) return

        val settingData = data.settingData

        val itemList: MutableList<DashboardEntry> = mutableListOf()

        if (settingData.isEnableMembershipCard) {
            itemList += MemberCardManager
        }

        // MyCoupon, BrowseHistory and NotifyMessage are always added, so the list holds 3 to 7
        // entries.
        itemList += MyCoupon

        if (settingData.IsEnableEVoucher) {
            itemList += MyEVoucher
        }

        itemList += BrowseHistory

        itemList += NotifyMessage

        val walletSettingData = settingData.walletSettingData
        // A null walletSettingData counts as disabled, because null == true is false.
        if (walletSettingData?.isEnabled == true) {
            itemList += WalletManage
        }

        if (settingData.isShowOuterTradesHistory) {
            itemList += TradesRecord
        }

        // With horizontal orientation, each row is filled left to right before the next row
        // starts.
        binding.grid.orientation = GridLayout.HORIZONTAL

        // Because at least three entries are always present, the three-column branch only runs for
        // exactly 3 entries, which gives one row. For 5 entries: 4 columns and ceil(5/4) = 2 rows;
        // for 7 entries: 4 columns and 2 rows.
        if (itemList.size > 3) {
            binding.grid.columnCount = 4
            binding.grid.rowCount =
                ceil(itemList.size / 4f).toInt()
        } else {
            binding.grid.columnCount = 3
            binding.grid.rowCount =
                ceil(itemList.size / 3f).toInt()
        }

        // Without this clear, rebinding a recycled holder would append new cells after the old
        // ones.
        binding.grid.removeAllViews()

        // The fold hands the same grid back on each step through also, so it acts as a plain loop
        // that adds each entry's view.
        itemList
            .fold(binding.grid) { accGrid, entry ->
                accGrid.also {
                    val entryView = when (entry) {
                        MemberCardManager -> {
                            createEntryView(
                                stringId = StringResources.member_card_manager_title,
                                iconId = StringIds.icon_member_card,
                            ) {
                                // run makes the item's hasCarrierCode value this, which is passed
                                // as the only argument to MemberCardManagerActivityArgs.
                                data.hasCarrierCode.run {
                                    RouteFactory.memberCardManagerRoute(
                                        MemberCardManagerActivityArgs(
                                            this
                                        )
                                    )
                                }.navigate(context, null)
                            }
                        }

                        MyCoupon -> {
                            createEntryView(
                                stringId = StringResources.brivanor_dashboard_ecoupon,
                                iconId = StringIds.icon_my_coupon,
                            ) {
                                // The analytics event is sent before the coupon screen opens, and
                                // it is sent on every click.
                                AnalyticsTracker.getInstance().trackGaEventTriple(
                                    context.getString(StringIds.ga_ui_action),
                                    context.getString(StringIds.ga_member),
                                    context.getString(StringIds.ga_member_ecoupon)
                                )

                                val couponRouter = CouponRouter(context)
                                // The coupon screen opens on its collected-coupon tab, filtered to
                                // all coupon types.
                                couponRouter.routeForTab(
                                    CouponMainTab.CollectedCouponList, CouponType.All
                                ).navigate(context, null)
                            }
                        }

                        MyEVoucher -> {
                            createEntryView(
                                stringId = StringResources.brivanor_dashboard_evoucher,
                                iconId = StringIds.icon_my_ticket,
                            ) {
                                // The e-voucher list is opened as a web route: a
                                // VirtualProductArgs bundle for the EVoucherList redirect type,
                                // together with a class-name string.
                                webRoute(
                                    VirtualProductArgs(RedirectType.EVoucherList).toBundle(),
                                    "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
                                ).navigate(context, null)
                            }
                        }

                        BrowseHistory -> {
                            createEntryView(
                                stringId = StringResources.brivanor_dashboard_history,
                                iconId = StringIds.icon_record,
                            ) {
                                AnalyticsTracker.getInstance().trackGaEventTriple(
                                    context.getString(StringIds.ga_ui_action),
                                    context.getString(StringIds.ga_member),
                                    context.getString(StringIds.ga_member_history)
                                )

                                AppNavigator.buildTraceListTab().launch(context)
                            }
                        }

                        MyFavorite -> {
                            null
                        }

                        NotifyMessage -> {
                            var hasNewNotifyMessage = false

                            // The flag is read on each bind, and a missing key counts as no new
                            // message, so the badge follows whatever is stored when the holder is
                            // bound.
                            context.getSharedPreferences(
                                "com.torlanix.notify.message",
                                Context.MODE_PRIVATE
                            ).apply {
                                hasNewNotifyMessage = getBoolean(
                                    "com.torlanix.notifymessage.has.new.notify.message",
                                    false
                                )
                            }

                            createEntryView(
                                stringId = StringResources.brivanor_dashboard_notify,
                                iconId = StringIds.icon_announce,
                                hasNewInfo = hasNewNotifyMessage
                            ) {
                                AnalyticsTracker.getInstance().trackGaEventTriple(
                                    context.getString(StringIds.ga_ui_action),
                                    context.getString(StringIds.ga_member),
                                    context.getString(StringIds.ga_member_notify)
                                )

                                AppNavigator.buildNotifyTab(NotifyTab.MemberMessage).launch(context)
                            }
                        }

                        WalletManage -> {
                            // Here the title is the member name from AppConfig rather than a
                            // string resource, and the click is handed to the data item.
                            createEntryView(
                                customizeString = AppConfig.getMemberName(),
                                iconId = StringIds.icon_wallet,
                            ) { data.onWalletManageClick() }
                        }

                        TradesRecord -> {
                            createEntryView(
                                stringId = StringResources.brivanor_trades_history,
                                iconId = StringIds.icon_order,
                            ) {
                                webRouteByUrl("com.torlanix.base.router.args.TradesHistoryWebFragment").navigate(
                                    context,
                                    null
                                )
                            }
                        }
                    }
                    // When the when-expression yields a null view, the grid gets no cell for that
                    // entry.
                    if (entryView != null) {
                        accGrid.addView(entryView)
                    }
                }
            }

        // The column count, row count and children have all changed, so a new layout pass is
        // requested.
        binding.grid.requestLayout()
    }

    /**
     * Builds one cell and returns its root view. The cell is not attached yet; the caller adds it
     * to the grid.
     */
    private fun createEntryView(
        @StringRes stringId: Int? = null,
        customizeString: String = "",
        @StringRes iconId: Int,
        hasNewInfo: Boolean? = false,
        rootClickListener: (() -> Unit)? = null,
    ) = run {
        val layoutInflater = LayoutInflaters.from(context)
        // Passing the grid as parent with attachToRoot false lets the cell's layout params be made
        // for the grid without adding it twice.
        val itemView = layoutInflater.inflate(
            LayoutIds.brivanor_dashboard_item_entry,
            binding.grid,
            false
        )

        val itemBinding = IconLabelBinding.bind(itemView)

        // hasNewInfo is nullable, and null is treated like false, so the badge is hidden.
        itemBinding.badge.visibility = if (hasNewInfo == true) View.VISIBLE else View.GONE

        // The icon is shown as text taken from a string resource, not as a drawable.
        itemBinding.icon.setText(context.getString(iconId))

        // also returns the non-null stringId, so the elvis branch runs only when stringId is null.
        // In that case the title is customizeString, which is empty by default.
        stringId?.also { itemBinding.title.setText(context.getString(it)) }
            ?: itemBinding.title.setText(customizeString)

        // The listener is set even when rootClickListener is null; a click then does nothing.
        itemBinding.root.setOnClickListener { rootClickListener?.invoke() }

        itemBinding.root
    }
}

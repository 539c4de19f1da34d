/*
 * Routes taps from three different views through one listener. Kind 0 builds a member consumption
 * summary from a member card and opens the consume record screen. Kind 1 reports a shipping radio
 * row as checked. Any other kind forwards a sale page tap. Owner and payload are cast to the types
 * each kind expects, so a listener built with a mismatched kind throws a ClassCastException on
 * click. For kind 0 the summary rows are appended in display order into one list, and a second
 * detail list comes from BrivaNorViewHolder.buildConsumeInfoList.
 */
package app.lanbetro

import android.view.View
import app.brilavia.ConsumeType
import app.brilavia.MemberType
import app.navigation.AppNavigator
import app.resource.StringResources
import app.settings.AppConfig
import checkout.payment.FilterItem
import com.torlanix.brivanor.models.MemberConsumeInfo
import com.torlanix.module.shoppingcart.ui.daldenex.salepage.SalePageItemView
import date.DateFormatter
import app.ui.list.ListItem
import app.brivanor.items.MemberSmallCardData
import session.SalePageWrapper2
import shipping.radio.ShippingRadioView
import java.math.BigDecimal
import java.util.Locale

/**
 * Click listener shared by several views; [kind] selects which view the
 * [owner] and [payload] belong to.
 */
class BrivaNorClickListener(
    val kind: Int,
    val owner: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> run {
                val self = owner as BrivaNorViewHolder
                val item = payload as ListItem
                // The payload is cast twice, first to ListItem and then to MemberSmallCardData,
                // and both casts must hold or the click throws.
                val data = item as MemberSmallCardData
                val context = self.context
                val consumeInfoList = ArrayList<MemberConsumeInfo>()

                // CRM cards get tier-based rows, plus a detail list only for location VIPs; other
                // cards get rows built from vipMemberData alone.
                val consumeDetailInfo = if (data.isCRM) {
                    val crmTier = data.crmMemberTier


                    val vip = data.vipMemberData

                    // Because run is inline, this bare return leaves onClick itself, so a CRM card
                    // missing its tier or VIP data opens nothing.
                    if (crmTier == null || vip == null)  return

                    // Missing display settings also end the click without navigating.
                    val displayConfig = data.vipMemberDisplaySettingsData ?: return

                    // A null end date gives an empty subtitle; one sentinel formatted date shows
                    // the infinity label, and any other date is put into the validity period text.
                    val endDateString = crmTier.TradesSumEndDateTime?.run {
                        DateFormatter(this).toString().let {
                            if (it == "9999/12/31") {
                                context.getString(StringResources.member_zone_member_level_infinity)
                            } else {
                                context.getString(StringResources.member_zone_member_level_valid_period, it)
                            }
                        }
                    } ?: ""

                    // The tier trades row is added first, and only when the display settings
                    // enable it.
                    if (displayConfig.IsShowTierTradesSum) {
                        val tierConsume = MemberConsumeInfo()
                        tierConsume.title = context.getString(StringResources.brivanor_trades_sum_with_colon_and_name, crmTier.MemberCardName)
                        tierConsume.value = BrivaNorViewHolder.formatPrice(crmTier.DailySummary.TradesSum)
                        tierConsume.type = ConsumeType.ONLINE.getName()
                        tierConsume.subTitle = endDateString
                        consumeInfoList.add(tierConsume)
                    }

                    run {
                        val onlineTotalConsume = MemberConsumeInfo()
                        onlineTotalConsume.title = context.getString(StringResources.brivanor_consumedetail_title_crm)
                        // Each null sum counts as zero here, so store 120 with online null gives
                        // 120.
                        onlineTotalConsume.value = BrivaNorViewHolder.formatPrice(
                            (vip.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                                .add(vip.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO)
                        )
                        onlineTotalConsume.type = ConsumeType.TOTAL.getName()
                        consumeInfoList.add(onlineTotalConsume)
                    }

                    run {
                        val onlineConsume = MemberConsumeInfo()
                        onlineConsume.title = context.getString(StringResources.brivanor_buydetail_total_consume_online)
                        onlineConsume.value = BrivaNorViewHolder.formatPrice(vip.tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO)
                        onlineConsume.type = ConsumeType.ONLINE.getName()
                        consumeInfoList.add(onlineConsume)
                    }
                    // The store row depends on the status type, compared case-insensitively. Vip
                    // or Normal members get a plain store total only when store trades are
                    // enabled. LocationVip members get the same store sum flagged as points. Any
                    // other status gets no store row.
                    if (AppConfig.isStoreTradesEnabled() &&
                        (MemberType.Vip.getName().equals(vip.vipMember?.statusTypeDef, ignoreCase = true) ||
                            MemberType.Normal.getName().equals(vip.vipMember?.statusTypeDef, ignoreCase = true))
                    ) {
                        val storeConsume = MemberConsumeInfo()
                        storeConsume.title = context.getString(StringResources.brivanor_buydetail_total_consume)
                        storeConsume.value = BrivaNorViewHolder.formatPrice(vip.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                        storeConsume.type = ConsumeType.STORE.getName()
                        consumeInfoList.add(storeConsume)
                    } else if (MemberType.LocationVip.getName().equals(vip.vipMember?.statusTypeDef, ignoreCase = true)) {
                        val storeConsume = MemberConsumeInfo()
                        storeConsume.title = context.getString(StringResources.brivanor_consume_point_title)
                        storeConsume.value = BrivaNorViewHolder.formatPrice(vip.tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                        storeConsume.type = ConsumeType.STORE.getName()
                        storeConsume.isPoint = true
                        consumeInfoList.add(storeConsume)
                    }

                    run {
                        val footerInfoContent = MemberConsumeInfo()
                        // The footer is always added; its title is the last-update label joined
                        // directly to the timestamp, or empty when there is no timestamp.
                        footerInfoContent.title = vip.tradesInfo?.lastTradesDataUpdatedDateTime?.run { context.getString(StringResources.brivanor_buydetail_lastupdate) + this } ?: ""
                        footerInfoContent.type = ConsumeType.FOOTER.getName()
                        consumeInfoList.add(footerInfoContent)
                    }

                    // A null status becomes an empty string, which never matches, so the detail
                    // list is empty.
                    if (MemberType.LocationVip.getName().equals(vip.vipMember?.statusTypeDef ?: "", ignoreCase = true)) {
                        BrivaNorViewHolder.buildConsumeInfoList(vip)
                    } else {
                        emptyList()
                    }

                } else {
                    // When vipMemberData is null, no rows are added, yet the record screen still
                    // opens with an empty summary.
                    val vip = data.vipMemberData
                    vip?.run {
                        // The status is lowercased before a case-insensitive compare, and only
                        // LocationVip sets isVip.
                        val isVip = MemberType.LocationVip.getName().equals(vipMember?.statusTypeDef?.run { lowercase(Locale.getDefault()) }, ignoreCase = true)
                        val totalConsume = MemberConsumeInfo()
                        totalConsume.title = context.getString(StringResources.brivanor_consumedetail_title)
                        // Unlike the CRM total, a null store sum makes the whole total zero: store
                        // null with online 30 gives 0, and store 120 with online 30 gives 150.
                        totalConsume.value = BrivaNorViewHolder.formatPrice(tradesInfo?.locationTradesSum?.run { add(tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO) } ?: BigDecimal.ZERO)
                        totalConsume.type = ConsumeType.TOTAL.getName()
                        // The fixed indices 0, 1 and 2 match append order, because the list starts
                        // empty for this card.
                        consumeInfoList.add(0, totalConsume)

                        val onlineConsume = MemberConsumeInfo()
                        onlineConsume.title = context.getString(StringResources.brivanor_buydetail_total_consume_online)
                        onlineConsume.value = BrivaNorViewHolder.formatPrice(tradesInfo?.mobileTradesSum ?: BigDecimal.ZERO)
                        onlineConsume.type = ConsumeType.ONLINE.getName()
                        consumeInfoList.add(1, onlineConsume)

                        // The store row is always added for LocationVip members, titled and
                        // flagged as points, and for others only when store trades are enabled.
                        if ((!isVip && AppConfig.isStoreTradesEnabled()) || isVip) {
                            val storeConsume = MemberConsumeInfo()
                            storeConsume.title = if (isVip) {
                                context.getString(StringResources.brivanor_consume_point_title)
                            } else if (AppConfig.isStoreTradesEnabled()) {
                                context.getString(StringResources.brivanor_buydetail_total_consume)
                            } else {
                                ""
                            }
                            storeConsume.isPoint = isVip
                            storeConsume.value = BrivaNorViewHolder.formatPrice(tradesInfo?.locationTradesSum ?: BigDecimal.ZERO)
                            storeConsume.type = ConsumeType.STORE.getName()
                            consumeInfoList.add(2, storeConsume)
                        }
                        val footerInfoContent = MemberConsumeInfo()
                        footerInfoContent.title = tradesInfo?.lastTradesDataUpdatedDateTime?.run { context.getString(StringResources.brivanor_buydetail_lastupdate) + this } ?: ""
                        footerInfoContent.type = ConsumeType.FOOTER.getName()
                        consumeInfoList.add(footerInfoContent)
                    }
                    // The detail list is built from vip for every non-CRM card, whatever its
                    // status.
                    BrivaNorViewHolder.buildConsumeInfoList(vip)
                }
                // Both lists are passed as fresh ArrayLists, with the action bar title taken from
                // a string resource.
                AppNavigator.openMemberConsumeRecord(
                        context,
                        ArrayList(consumeInfoList),
                        ArrayList(consumeDetailInfo),
                        context.getString(StringResources.brivanor_buydetail_actionbartitle)
                )
            }
            1 -> run {
                val self = owner as ShippingRadioView
                // The safe call means nothing happens when the view has no check listener.
                val filterViewShipping = payload as FilterItem
                // The row's pick goes to the shipping list's listener as the row's own tap reports it
                // (an oversea profile's delivery type is picked there).
                self.checkRadioClickListener?.onItemCheck(self.holder.position, filterViewShipping, true)
            }
            else -> run {
                val self = owner as SalePageItemView
                val wrapper = payload as SalePageWrapper2
                // Only the wrapped sale page is forwarded, and only if the view has a listener.
                self.mListener?.onSalePageItemClick(wrapper.salePage)
            }
        }
    }
}

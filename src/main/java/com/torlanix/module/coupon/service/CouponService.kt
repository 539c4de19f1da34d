package com.torlanix.module.coupon.service

import android.content.Context
import app.coupon4.ECouponStore
import app.resource.AppMigrationPrefs
import app.resources.R
import vallelor.Coupon2
import com.torlanix.data.model.ecoupon.ECouponMemberECouponStatusList
import java.util.Date
import java.math.BigDecimal
import com.torlanix.data.model.ecoupon.ECouponListItem
import com.torlanix.data.model.ecoupon.ECouponDetail
import io.reactivex.subjects.PublishSubject

/**
 * The coupon module's service, built by the module's component from the app's migration prefs and
 * the coupon store (app.coupon.repo.CouponServiceFactory).
 */
class CouponService(
    val prefs: AppMigrationPrefs,
    val couponStore: ECouponStore,
) {
    /** Where a coupon is used: both ways, at a store only, online only (also how a points exchange is to be used). */
    enum class UseChannel { All, Offline, Online }

    /** Announces that the member's coupons changed; each open coupon list refreshes on it. */
    val events: PublishSubject<Any> = PublishSubject.create()

    /** The member's coupon changes, as the my-coupons list presenter subscribes to them. */
    val couponUpdates: PublishSubject<Any> get() = events

    /** Tells the open coupon lists that the member's coupons changed (a coupon was collected); they read a list. */
    fun updateDataFlow() = events.onNext(emptyList<Any>())

    /**
     * Where the member stands with one coupon of a list, at [now]: held by the member ([status]
     * present) it is USED when the member has no unused copy left ([status]'s HasNormalCoupon false),
     * else before, in (COLLECTED) or after its use period (usingStart..usingEnd); else
     * out of the member's tier ([isQualified] false) it is UNQUALIFIED; else before, in
     * (AVAILABLE, or NO_MORE_COUPONS when none remain) or after its collect period (start..end).
     * [from] names the calling screen and does not change the result.
     */
    fun getCouponState(
        typeDef: String?,
        startLong: Long,
        endLong: Long,
        usingStartLong: Long,
        usingEndLong: Long,
        hasRemained: Boolean,
        status: ECouponMemberECouponStatusList?,
        now: Date,
        from: String,
        isQualified: Boolean,
    ): Coupon2.CouponStatus {
        val time = now.time
        return when {
            status != null -> when {
                !status.HasNormalCoupon -> Coupon2.CouponStatus.USED
                time < usingStartLong -> Coupon2.CouponStatus.BEFORE_USE_TIME
                time > usingEndLong -> Coupon2.CouponStatus.AFTER_USE_TIME
                else -> Coupon2.CouponStatus.COLLECTED
            }
            !isQualified -> Coupon2.CouponStatus.UNQUALIFIED
            time < startLong -> Coupon2.CouponStatus.BEFORE_COLLECT_TIME
            time > endLong -> Coupon2.CouponStatus.AFTER_COLLECT_TIME
            !hasRemained -> Coupon2.CouponStatus.NO_MORE_COUPONS
            else -> Coupon2.CouponStatus.AVAILABLE
        }
    }

    /**
     * One coupon of the points-exchange list: its kind, name, picture, collect period and points,
     * and where the member stands at [now] with a balance of [balance] points: none left
     * (Status.Redeemed), enough points (Status.Purchaseable), or not enough, out of its period or
     * out of the member's tier (Status.Unavailable).
     */
    fun buildCouponByPribeBexListItem(item: ECouponListItem, balance: BigDecimal?, now: Date): Coupon2 {
        val coupon = Coupon2()
        coupon.couponId = item.ECouponId
        coupon.name = item.Name
        coupon.typeCode = item.ECouponTypeDef
        coupon.imageUrl = item.ImgUrl
        coupon.ticketTag = item.TicketDisplayText
        coupon.takeStartDate = item.StartDateTime
        coupon.takeEndDate = item.EndDateTime
        coupon.onlineUsable = item.IsOnline
        coupon.offlineUsable = item.IsOffline
        coupon.exchangePoint = item.ExchangePoint
        val time = now.time
        val inPeriod = (item.StartDateTime == null || item.StartDateTime.timeLong <= time) &&
            (item.EndDateTime == null || time <= item.EndDateTime.timeLong)
        val qualified = !item.HasMemberTierLevel || item.IsMatchMemberTierCondition
        val enough = balance != null && balance >= BigDecimal.valueOf(item.ExchangePoint)
        coupon.status = when {
            !item.HasRemainedECoupon -> Coupon2.Status.Redeemed
            inPeriod && qualified && enough -> Coupon2.Status.Purchaseable
            else -> Coupon2.Status.Unavailable
        }
        return coupon
    }

    /**
     * The coupon detail page's coupon, from its [detail] and the member's [status] for it at [now]
     * ([from]: the page that opened it): its kind, texts, periods, channels, limits and, for a copy
     * the member holds, the copy's id (also the transfer's source id), use period, full information and the shop's
     * outer redeem [outerUrl] and [code].
     * [collectionIds] are the member's collections: a coupon limited to one counts as qualified
     * only when the member is in it.
     */
    fun convert(
        detail: ECouponDetail?,
        status: ECouponMemberECouponStatusList?,
        now: Date,
        from: String?,
        outerUrl: String?,
        code: String?,
        collectionIds: List<String>?,
    ): Coupon2 {
        val d = detail ?: ECouponDetail()
        val held = status != null && status.ECouponSlaveId > 0
        val coupon = Coupon2()
        coupon.couponId = d.Id
        coupon.memberCouponId = if (held) status!!.ECouponSlaveId else d.SlaveId
        // the copy a transfer names; the page shows a held copy's full information (its ticket's give button)
        coupon.sourceId = coupon.memberCouponId
        coupon.fullInfo = held
        coupon.name = d.Name
        coupon.description = d.Description
        coupon.typeCode = d.TypeDef
        coupon.promotionId = d.SalePageId
        coupon.imageUrl = d.ImgUrl
        coupon.ticketTag = d.TicketDisplayText
        coupon.trackingLabel = d.Name
        coupon.customId = d.eCouponCustomId
        coupon.customTitle = d.eCouponCustomName
        coupon.takeStartDate = d.StartDateTime
        coupon.takeEndDate = d.EndDateTime
        coupon.useStartDate = if (held && status!!.UsingStartDateTime != null) status.UsingStartDateTime else d.UsingStartDateTime
        coupon.useEndDate = if (held && status!!.UsingEndDateTime != null) status.UsingEndDateTime else d.UsingEndDateTime
        coupon.usingDateType = d.UseDurationType
        coupon.usingStartDays = d.UseAfterDay
        coupon.usingDays = d.UseDurationDay
        coupon.onlineUsable = d.IsOnline
        coupon.offlineUsable = d.IsOffline
        coupon.useChannel = if (held) toExchangeChannelType(status!!.ECouponSlaveExchangeChannelType) else null
        coupon.verificationType = couponverify.CouponVerifyType.values().firstOrNull { it.name.equals(d.eCouponVerificationTypeDef, ignoreCase = true) }
        coupon.discountPrice = d.DiscountPrice ?: BigDecimal.ZERO
        coupon.discountPercent = d.DiscountPercent
        coupon.discountTypeDef = d.DiscountTypeDef
        coupon.hasMinPrice = d.HasECouponUsingMinPrice
        coupon.minPrice = d.ECouponUsingMinPrice ?: BigDecimal.ZERO
        coupon.setECouponMaxDiscountLimit(d.ECouponMaxDiscountLimit)
        coupon.pieceThreshold = d.pieceThreshold
        coupon.exchangePoint = d.ExchangePointCost
        coupon.remainingCount = d.CouponTotalCount
        coupon.useRules = d.useRules ?: emptyList()
        coupon.shippingMethod = d.shippingProfileTypeDefDesc
        coupon.hasMemberTier = d.HasMemberTierLevel
        coupon.memberTiers = if (d.HasMemberTierLevel && d.CrmShopMemberCardName != null) listOf(Coupon2.MemberTier().apply { crmCardName = d.CrmShopMemberCardName }) else emptyList()
        coupon.transferable = d.isTransferable
        coupon.hasTransferRight = held && d.isTransferable
        coupon.applicableForSomeProducts = d.isApplicableForSomeProducts
        coupon.exchangeLocationId = status?.ExchangeLocationId
        coupon.applicableForExchangeLocation = d.IsExchangeLocation
        coupon.outerCode = !outerUrl.isNullOrEmpty()
        coupon.exchangeCode = code
        coupon.shopId = d.ShopId.toLong()
        val collections = d.memberCollectionIdList.orEmpty()
        val qualified = (!d.HasMemberTierLevel || d.IsMatchMemberTierCondition) &&
            (collections.isEmpty() || collections.any { collectionIds.orEmpty().contains(it) })
        coupon.status = getCouponState(
            d.TypeDef, d.StartDateTime?.timeLong ?: 0L, d.EndDateTime?.timeLong ?: Long.MAX_VALUE,
            coupon.useStartDate?.timeLong ?: 0L, coupon.useEndDate?.timeLong ?: Long.MAX_VALUE,
            d.CouponTotalCount > 0, if (held) status else null, now, from ?: "", qualified,
        ).let { if (it == Coupon2.CouponStatus.AVAILABLE) Coupon2.CouponStatus.COLLECTABLE else it }
        return coupon
    }

    /** The coupon product page's message dialog (showToast): [message] and an OK button running [listener]. */
    fun createAlertDialog(
        context: Context?,
        message: String?,
        listener: android.content.DialogInterface.OnClickListener,
    ): android.app.AlertDialog = createCouponDialog(context, message, listener, ok = true)

    companion object {
        /** The module's service, as its component provides it (the offline-use repo's). */
        @JvmStatic
        val instance: CouponService
            get() = (coupon.di2.ComponentHolder.component as coupon.di2.CouponComponent).serviceProvider.get()

        /**
         * The type name of the first-download coupon: the tree names no wire code for it, so this
         * is the constant's name (as for enums with unknown wire codes).
         */
        private const val FIRST_DOWNLOAD_TYPE = "FirstDownload"

        /** A kind the coupon lists leave out once the first-download offer is gone: the first-download coupon. */
        @JvmStatic
        fun isExcludedType(typeDef: String?): Boolean = FIRST_DOWNLOAD_TYPE.equals(typeDef, ignoreCase = true)

        /** A coupon limited to some products (type Product: the tree names no wire code, so the kind's name). */
        @JvmStatic
        fun isProductType(typeDef: String?): Boolean = "Product".equals(typeDef, ignoreCase = true)

        /** A store coupon (CouponType.Store). */
        @JvmStatic
        fun isStoreType(typeDef: String?): Boolean =
            com.torlanix.data.model.ecoupon.v2.CouponType.Store.value.equals(typeDef, ignoreCase = true)

        /** The channel a collected copy is exchanged through, from its server name; null for an unknown one. */
        @JvmStatic
        fun toExchangeChannelType(type: String?): UseChannel? =
            UseChannel.values().firstOrNull { it.name.equals(type, ignoreCase = true) }

        @JvmStatic
        fun canUseOnline(context: Context, coupon: Coupon2): Boolean = coupon.onlineUsable

        /** The coupon list's message dialog (CouponListView.showStore): [message] and a cancel button (OK when [ok]) running [cancelListener]. */
        @JvmStatic
        @JvmOverloads
        fun createCouponDialog(
            context: Context?,
            message: String?,
            cancelListener: android.content.DialogInterface.OnClickListener,
            ok: Boolean = false,
        ): android.app.AlertDialog = android.app.AlertDialog.Builder(context).setMessage(message).apply {
            if (ok) setPositiveButton(R.string.ok, cancelListener) else setNegativeButton(R.string.cancel, cancelListener)
        }.create()

        @JvmStatic
        fun canUseOffline(context: Context, coupon: Coupon2): Boolean = coupon.offlineUsable

        /** Whether a coupon's text is missing (null or empty), as TextUtils reads it. */
        @JvmStatic
        fun isEmptyText(text: String?): Boolean = text.isNullOrEmpty()

        /**
         * The confirm-use dialog's store line, as my coupons write it: the store the coupon is
         * exchanged at (its address, after its name when it has one); empty for other coupons.
         */
        @JvmStatic
        fun getOfflineUseWording(context: Context, coupon: Coupon2): String {
            val store = coupon.exchangeStore
            return when {
                !coupon.applicableForExchangeLocation || store == null || store.address.isNullOrEmpty() -> ""
                store.name.isNullOrEmpty() -> store.address
                else -> context.getString(R.string.coupon_offline_dialog_confirm_use_store, store.address, store.name)
            }
        }

        /** Where the coupon can be used: online and at stores, online only, or at stores only. */
        @JvmStatic
        fun getCouponUseRangeWording(context: Context, coupon: Coupon2): String = context.getString(
            when {
                coupon.onlineUsable && coupon.offlineUsable -> R.string.coupon_tag_offline_and_online
                coupon.onlineUsable -> R.string.coupon_tag_online
                else -> R.string.coupon_tag_offline
            }
        )
    }
}

/** The coupon service under the name the list builders use for it. */
typealias CouponManager = CouponService

package com.torlanix.module.coupon.router

import android.content.Context
import app.intent.RouteFactory
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.nineyirouter.RouteMeta
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import kotlin.reflect.KClass

/**
 * A coupon notification: matched by the page type named in TargetType; the coupon's id, where the
 * page needs one, is in CustomField1.
 */
abstract class CouponNotifyDeterminer(private val pageType: PageType) : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean = PageType.from(target.TargetType) == pageType

    override fun getRouteType(): KClass<*> = NotifyMessage::class

    /** The id in CustomField1; a missing or non-numeric id gives 0. */
    protected fun couponId(target: NotifyMessage): Long = target.CustomField1?.trim()?.toLongOrNull() ?: 0L
}

/** A notification that opens one tab of the coupon centre on one coupon type. */
abstract class CouponTabNotifyDeterminer(
    pageType: PageType,
    private val tab: CouponMainTab,
    private val couponType: CouponType,
) : CouponNotifyDeterminer(pageType) {
    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta =
        CouponRouter(context).routeForTab(tab, couponType)
}

object AllECouponListDeterminer :
    CouponTabNotifyDeterminer(PageType.AllECoupon, CouponMainTab.CouponList, CouponType.All)

object ECouponListDeterminer :
    CouponTabNotifyDeterminer(PageType.ECouponList, CouponMainTab.CouponList, CouponType.Discount)

object FreeShippingCouponListDeterminer :
    CouponTabNotifyDeterminer(PageType.FreeShippingECouponList, CouponMainTab.CouponList, CouponType.Shipping)

object GiftECouponListDeterminer :
    CouponTabNotifyDeterminer(PageType.GiftECouponList, CouponMainTab.CouponList, CouponType.Gift)

object MyECouponDeterminer :
    CouponTabNotifyDeterminer(PageType.MyECoupon, CouponMainTab.CollectedCouponList, CouponType.Discount)

object MyFreeShippingECouponDeterminer :
    CouponTabNotifyDeterminer(PageType.MyFreeShippingECoupon, CouponMainTab.CollectedCouponList, CouponType.Shipping)

object MyGiftECouponDeterminer :
    CouponTabNotifyDeterminer(PageType.MyGiftECoupon, CouponMainTab.CollectedCouponList, CouponType.Gift)

object MyCouponListDeterminer :
    CouponTabNotifyDeterminer(PageType.MyCouponList, CouponMainTab.CollectedCouponList, CouponType.All)

object ECouponCustomListDeterminer :
    CouponTabNotifyDeterminer(PageType.ECouponCustomList, CouponMainTab.CouponList, CouponType.ECouponCustom)

object MyECouponCustomDeterminer :
    CouponTabNotifyDeterminer(PageType.MyECouponCustom, CouponMainTab.CollectedCouponList, CouponType.ECouponCustom)

/** An e-coupon notification opens the products that the coupon in CustomField1 applies to. */
object CouponProductDeterminer : CouponNotifyDeterminer(PageType.ECoupon) {
    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta =
        RouteFactory.couponProductRoute(couponId(target), "arg_from_other", 0L)
}

/** A gift e-coupon notification opens the detail of the coupon in CustomField1. */
object GiftCouponDetailDeterminer : CouponNotifyDeterminer(PageType.GiftECoupon) {
    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta =
        RouteFactory.couponDetailRoute(couponId(target), "arg_from_gift_coupon_link", 0L)
}

/** A store-coupon notification opens the store coupon in CustomField1, without taking it. */
object ShopCouponDetailDeterminer : CouponNotifyDeterminer(PageType.Coupon) {
    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta =
        RouteFactory.shopCouponDetailRoute(couponId(target), false)
}

/** A custom-coupon notification opens the detail of the coupon in CustomField1. */
object ECouponCustomDetailDeterminer : CouponNotifyDeterminer(PageType.ECouponCustom) {
    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta =
        RouteFactory.couponDetailRoute(couponId(target), "arg_from_ecoupon_custom", 0L)
}

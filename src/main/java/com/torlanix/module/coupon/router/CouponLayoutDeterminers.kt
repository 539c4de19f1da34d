package com.torlanix.module.coupon.router

import android.content.Context
import app.intent.RouteFactory
import app.router4.RouteProvider
import app.util.EnumUtils
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import coupon.route.CouponMainTab
import coupon.route.CouponRouter
import kotlin.reflect.KClass
import v2.ContentType

/** A layout-template item matched by its targetType; the coupon's id, where needed, is targetId. */
abstract class CouponLayoutTypeDeterminer(private val contentType: ContentType) : RouteProvider<LayoutTemplateData>() {

    override fun accepts(target: LayoutTemplateData): Boolean =
        EnumUtils.findEnumByName(target.targetInfo.targetType, ContentType.values()) == contentType

    override fun getRouteType(): KClass<LayoutTemplateData> = LayoutTemplateData::class
}

/** An e-coupon list item opens the coupon centre's list on the discount coupons. */
object ECouponListLayoutDeterminer : CouponLayoutTypeDeterminer(ContentType.ECouponList) {
    override fun createRoute(context: Context, target: LayoutTemplateData): RouteMeta =
        CouponRouter(context).routeForTab(CouponMainTab.CouponList, CouponType.Discount)
}

/**
 * An e-coupon item opens the coupon in targetId (which must be numeric) as an e-coupon notification
 * does: its products page (with its collect, exchange or used button).
 */
object ECouponLayoutDeterminer : CouponLayoutTypeDeterminer(ContentType.ECoupon) {
    override fun createRoute(context: Context, target: LayoutTemplateData): RouteMeta =
        RouteFactory.couponProductRoute(target.targetInfo.targetId.toLong(), "arg_from_other", 0L)
}

/** A store-coupon item opens the store coupon in targetId (which must be numeric), without taking it. */
object CouponLayoutDeterminer : CouponLayoutTypeDeterminer(ContentType.Coupon) {
    override fun createRoute(context: Context, target: LayoutTemplateData): RouteMeta =
        RouteFactory.shopCouponDetailRoute(target.targetInfo.targetId.toLong(), false)
}

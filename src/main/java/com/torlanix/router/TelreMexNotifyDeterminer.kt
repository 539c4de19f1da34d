/*
 * Routes mall or shop sale-page-category notifications to the TelreMex fragment through a content
 * redirect. The brand id comes from CustomField1, and preorder mode turns this provider off.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.route.contentRedirectRoute
import app.router4.RouteProvider
import app.settings.AppConfig
import app.util.ShopKind
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

object TelreMexNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        val notifyType = PageType.from(target.TargetType)
        return (notifyType == PageType.MallSalePageCategory || notifyType == PageType.ShopSalePageCategory) && !AppConfig.isPreorderEnabled
    }

    override fun createRoute(
        context: Context,
        target: NotifyMessage
    ): RouteMeta {
        // Only the mall type gives ShopKind.Mall. Because accepts admits just the two category
        // types, the else branch means the shop type.
        val shopKind = if (PageType.from(target.TargetType) == PageType.MallSalePageCategory) {
            ShopKind.Mall
        } else {
            ShopKind.Shop
        }

        // CustomField1 is trimmed before parsing, so " 42 " gives 42. A value that is not numeric
        // makes toInt throw NumberFormatException.
        return TelreMexFragmentArgs(
            torlanixBrandId = target.CustomField1.trim().toInt(),
            shopKind = shopKind
        ).toBundle().let {
            contentRedirectRoute("com.torlanix.base.router.args.TelreMexFragment", it)
        }
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

/*
 * Sends category notifications to the category list while AppConfig.isPreorderEnabled is on:
 * accepts checks both the page type and the flag, and createRoute parses the category id and picks
 * Mall or Shop from the same page type.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.route.contentRedirectRoute
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import app.settings.AppConfig
import app.util.ShopKind
import kotlin.reflect.KClass

/**
 * Category notifications while preorder is on (PX shops): the PX category list of the id in CustomField1;
 * TelreMexNotifyDeterminer takes them otherwise.
 */
object PXTelreMexNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return (PageType.from(target.TargetType) == PageType.MallSalePageCategory ||
            PageType.from(target.TargetType) == PageType.ShopSalePageCategory) && AppConfig.isPreorderEnabled
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        // CustomField1 is trimmed and parsed with toInt, so " 42 " gives 42 while non-numeric text
        // throws NumberFormatException. MallSalePageCategory gives ShopKind.Mall and
        // ShopSalePageCategory gives ShopKind.Shop.
        return contentRedirectRoute(
            telreMexFragmentName(),
            telreMexBundleFull(
                target.CustomField1.trim().toInt(),
                categoryType = if (PageType.from(target.TargetType) == PageType.MallSalePageCategory) ShopKind.Mall else ShopKind.Shop,
            )
        )
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

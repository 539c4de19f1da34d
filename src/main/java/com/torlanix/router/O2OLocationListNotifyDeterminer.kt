/*
 * Sends store-list notifications to the O2O store-list fragment: accepts looks only at the
 * TargetType, and createRoute builds a full content-redirect route.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.route.contentRedirectRouteFull
import app.settings.AppConfig
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import kotlin.reflect.KClass

/**
 * Store-list notifications open the shop's store list, as the coupon product page's store button does.
 */
object O2OLocationListNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.LocationList
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        // No field of the notification is read here, so every store-list notification opens the
        // same list, with AppConfig.minAppVersion as the only argument.
        return contentRedirectRouteFull(
            "com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(AppConfig.minAppVersion).toBundle(),
        )
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

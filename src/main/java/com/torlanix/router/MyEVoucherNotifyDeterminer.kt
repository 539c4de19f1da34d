/*
 * Routes notifications whose target type is the e-voucher page to the web route for the e-voucher
 * list. Only the message's type is read.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.redirect.RedirectType
import app.route.webRoute
import com.torlanix.base.router.args.virtualproduct.VirtualProductArgs
import kotlin.reflect.KClass

/**
 * E-voucher notifications open the e-voucher list, as the member zone's e-voucher entry does.
 */
object MyEVoucherNotifyDeterminer : RouteProvider<NotifyMessage>() {

    /**
     * Returns true only when TargetType maps to PageType.EVoucher.
     */
    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.EVoucher
    }

    /**
     * Neither the context nor the message is read here, so every accepted message gets the same
     * route.
     */
    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return webRoute(
            VirtualProductArgs(RedirectType.EVoucherList).toBundle(),
            "com.torlanix.base.router.args.virtualproduct.VirtualProduct"
        )
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

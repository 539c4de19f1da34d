package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta

import kotlin.reflect.KClass

/**
 * Sale-page notifications open the product page of the sale page id in CustomField1 (non-numeric text
 * throws NumberFormatException, as the category notifications do).
 */
object ProductPageNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.SalePage
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return productPageRouteById(target.CustomField1.trim().toInt())
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

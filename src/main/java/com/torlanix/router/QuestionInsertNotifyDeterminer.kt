package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.route.webRouteByUrl
import kotlin.reflect.KClass

/**
 * Customer-service (shop Q&A) notifications open the question page.
 */
object QuestionInsertNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.QuestionList
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return webRouteByUrl("com.torlanix.base.router.args.QuestionInsert")
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

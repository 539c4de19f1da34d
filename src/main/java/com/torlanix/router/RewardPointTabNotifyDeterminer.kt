package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import app.settings.AppConfig
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import route.contentRedirectRoute
import kotlin.reflect.KClass

/**
 * Reward-point notifications open the reward-point tabs, for the app's shop.
 */
object RewardPointTabNotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.LocationRewardPoint
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return contentRedirectRoute("com.torlanix.base.router.args.RewardPointTabFragment", RewardPointTabFragmentArgs(AppConfig.getShopId()).toBundle())
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

package com.torlanix.router

import android.content.Context
import app.navigation3.PageType
import app.router4.RouteProvider
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.route.webRoute
import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import profile.UserSettings
import kotlin.reflect.KClass

/**
 * Order-detail notifications open the order detail web page through the order redirect for the order id in
 * CustomField1, as a transaction tapped in the loyalty-point history does.
 */
object MyTelriNexDetailV2NotifyDeterminer : RouteProvider<NotifyMessage>() {

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.TelriNexDetailV2
    }

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        return webRoute(
            MyTradesDetailFragmentArgs(
                "https://${UserSettings.instance.getDomainName()}/V2/LoyaltyPoint/TelriNexDetailRedirect" +
                    "?orderId=${target.CustomField1}&shopId=${UserSettings.instance.getShopNameID()}"
            ).toBundle(),
            "com.torlanix.base.router.args.MyTradesDetailV2"
        )
    }

    override fun getRouteType(): KClass<NotifyMessage> = NotifyMessage::class
}

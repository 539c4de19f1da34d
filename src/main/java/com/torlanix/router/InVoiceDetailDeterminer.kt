/*
 * Turns invoice notification messages into a web route for the invoice detail fragment. The URL
 * combines the stored domain and shop id with five comma-separated values taken from CustomField1.
 */
package com.torlanix.router

import android.content.Context
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.nineyirouter.RouteMeta
import app.router4.RouteProvider
import app.navigation3.PageType
import profile.UserSettings
import route.webRoute
import kotlin.reflect.KClass

object InVoiceDetailDeterminer : RouteProvider<NotifyMessage>() {

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        // CustomField1 must hold at least five comma-separated values, because indexes 0 to 4 are
        // read below.
        val strArray = target.CustomField1.split(",")
        // The five %s slots are filled in order as ts, tid, sid, seq and src, so a,b,c,d,e gives
        // &ts=a&tid=b&sid=c&seq=d&src=e& after the shop id.
        val urlWithParam = "https://" + UserSettings.instance.getDomainName() + "/Invoice/Invoice?shopId=" + UserSettings.instance.getShopNameID() + "&ts=%s&tid=%s&sid=%s&seq=%s&src=%s&"
        return webRoute(
            MyInvoiceDetailFragmentArgs(
                String.format(urlWithParam, strArray[0], strArray[1], strArray[2], strArray[3], strArray[4])
                ).toBundle(),
            "com.torlanix.base.router.args.MyInvoiceDetailFragment"
        )
    }

    override fun getRouteType(): KClass<*> {
        return NotifyMessage::class
    }

    /**
     * Acceptance depends only on TargetType mapping to PageType.Invoice.
     */
    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.Invoice
    }
}

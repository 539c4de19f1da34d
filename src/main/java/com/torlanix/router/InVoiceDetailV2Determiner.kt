/*
 * Routes V2 invoice notifications to the invoice detail web fragment. CustomField1 is split on
 * commas. The first value's ts or tm prefix decides whether a tsCode or tmCode query is built. The
 * result is then appended to the stored domain's /V2/Invoice/InvoiceDetail/ path together with the
 * shop id.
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
import app.util.UrlChecker
import kotlin.reflect.KClass

object InVoiceDetailV2Determiner : RouteProvider<NotifyMessage>() {

    override fun createRoute(context: Context, target: NotifyMessage): RouteMeta {
        val strArray = target.CustomField1.split(",")

        // Stays empty if the first value starts with neither prefix, and the final URL then ends
        // in InvoiceDetail/&shopId=...
        var url = ""

        when {
            // Prefix matching ignores case. CustomField1 ts01,app,abc gives
            // abc?tsCode=ts01&source=app: the third value is the path, the first the code, the
            // second the source.
            UrlChecker.startsWithIgnoreCase(strArray[0], "ts") -> {
                url = String.format(
                    "%s?tsCode=%s&source=%s",
                    strArray[2], strArray[0], strArray[1]
                )
            }

            // Same layout as the ts case but with tmCode, so tm9,web,xyz gives
            // xyz?tmCode=tm9&source=web.
            UrlChecker.startsWithIgnoreCase(strArray[0], "tm") -> {
                url = String.format(
                    "%s?tmCode=%s&source=%s",
                    strArray[2], strArray[0], strArray[1]
                )
            }

            //"方案一：
            //URL = {測試 or 線上 root domain}/V2/Invoice/InvoiceDetail/{detailCode}&shopId={shopName}
            //"
        }

        // The shop id is joined with &, so it follows the query built above.
        return webRoute(
            MyInvoiceDetailFragmentArgs(
                ("https://${UserSettings.instance.getDomainName()}/V2/Invoice/InvoiceDetail/$url&shopId=${UserSettings.instance.getShopNameID()}")
            ).toBundle(),
            "com.torlanix.base.router.args.MyInvoiceDetailFragment"
        )
    }

    override fun getRouteType(): KClass<*> {
        return NotifyMessage::class
    }

    override fun accepts(target: NotifyMessage): Boolean {
        return PageType.from(target.TargetType) == PageType.InvoiceV2
    }
}

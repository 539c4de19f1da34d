/*
 * Matches layout-template items whose target type names ContentType.LocationList and sends them to
 * the O2O store-list fragment through a full content-redirect route, built the same way as for
 * store-list notifications.
 */
package com.torlanix.router

import android.content.Context
import app.route.contentRedirectRouteFull
import app.router4.RouteProvider
import app.settings.AppConfig
import app.util.EnumUtils
import com.torlanix.base.router.args.O2OLocationListFragmentArgs
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import v2.ContentType

/** Store-list items of the shop's layout templates open the shop's store list. */
object O2OLocationListShopLayoutTemplateDeterminer : RouteProvider<LayoutTemplateData>() {

    /**
     * The targetType string is looked up by name among ContentType.values(), and the item is
     * accepted only when that lookup yields LocationList.
     */
    override fun accepts(target: LayoutTemplateData): Boolean =
        EnumUtils.findEnumByName(target.targetInfo.targetType, ContentType.values()) == ContentType.LocationList

    override fun createRoute(context: Context, target: LayoutTemplateData): RouteMeta =
        contentRedirectRouteFull(
            "com.torlanix.base.router.args.O2OLocationListFragment",
            O2OLocationListFragmentArgs(AppConfig.minAppVersion).toBundle(),
        )

    override fun getRouteType(): KClass<LayoutTemplateData> = LayoutTemplateData::class
}

package com.torlanix.router

import android.content.Context
import app.router4.RouteProvider
import app.util.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import v2.ContentType

/** Sale-page items of a layout template open the product page of the sale page in targetId. */
object ProductPageLayoutDeterminer : RouteProvider<LayoutTemplateData>() {

    override fun accepts(target: LayoutTemplateData): Boolean =
        EnumUtils.findEnumByName(target.targetInfo.targetType, ContentType.values()) == ContentType.SalePage

    // targetId must be numeric, otherwise toInt throws.
    override fun createRoute(context: Context, target: LayoutTemplateData): RouteMeta =
        productPageRouteById(target.targetInfo.targetId.toInt())

    override fun getRouteType(): KClass<LayoutTemplateData> = LayoutTemplateData::class
}

package com.torlanix.router

import android.content.Context
import app.navigation3.RadioCheckedMode
import app.route.contentRedirectRoute
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import app.router4.RouteProvider
import app.util.EnumUtils
import app.util.ShopKind
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import v2.ContentType

/**
 * Mall category items of a layout template open the mall's category list, with the list mode read
 * from targetProperty as TelreMexShopLayoutTemplateDeterminer reads it for a shop category.
 */
object TelreMexMallLayoutTemplateDeterminer : RouteProvider<LayoutTemplateData>() {

    override fun accepts(target: LayoutTemplateData): Boolean =
        EnumUtils.findEnumByName(target.targetInfo.targetType, ContentType.values()) == ContentType.MallSalePageCategory

    override fun createRoute(context: Context, target: LayoutTemplateData): RouteMeta {
        // targetId must be numeric, otherwise toInt throws.
        val categoryId = target.targetInfo.targetId.toInt()
        val mode = target.targetInfo.targetProperty?.drop(6)?.run {
            EnumUtils.findEnumByName(this, RadioCheckedMode.values()) ?: RadioCheckedMode.SALES
        }
        return contentRedirectRoute(
            telreMexFragmentName(),
            telreMexBundleFull(categoryId, mode, categoryType = ShopKind.Mall)
        )
    }

    override fun getRouteType(): KClass<LayoutTemplateData> = LayoutTemplateData::class
}

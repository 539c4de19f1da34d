/*
 * Routes layout templates whose target type names ContentType.ShopSalePageCategory to the TelreMex
 * fragment. It derives the shop id, radio mode and sort order from the template's target info.
 */
package com.torlanix.router

import android.content.Context
import app.navigation3.RadioCheckedMode
import app.route.contentRedirectRoute
import app.route.telreMexBundleFull
import app.route.telreMexFragmentName
import app.router4.RouteProvider
import app.salepage.ui.SalePageOrder
import app.util.EnumUtils
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass
import v2.ContentType

object TelreMexShopLayoutTemplateDeterminer : RouteProvider<LayoutTemplateData>() {

    override fun accepts(target: LayoutTemplateData): Boolean {
        val contentType =
            EnumUtils.findEnumByName(target.targetInfo.targetType, ContentType.values())
        return contentType == ContentType.ShopSalePageCategory
    }

    override fun createRoute(context: Context, target: LayoutTemplateData): RouteMeta {
        // targetId must parse as an Int, otherwise toInt throws.
        val shopId = target.targetInfo.targetId.toInt()
        // The single character at index 6 of targetProperty names the radio mode, with SALES used
        // when no constant matches. A property shorter than 7 characters throws; for "0123456" the
        // looked-up name is "6".
        val shopCategoryId = target.targetInfo?.targetProperty?.substring(6, 7)?.run {
            EnumUtils.findEnumByName(this, RadioCheckedMode.values()) ?: RadioCheckedMode.SALES
        }
        // The character at index 2 is passed to SalePageOrder.valueOf, so for "0123456" that is
        // "2". A null property leaves sort null and the order type unset.
        val sort = target.targetInfo?.targetProperty?.substring(2, 3)?.run {
            SalePageOrder.valueOf(this)
        }

        return contentRedirectRoute(
            telreMexFragmentName(),
            telreMexBundleFull(shopId, shopCategoryId, sort?.orderType)
        )
    }

    override fun getRouteType(): KClass<LayoutTemplateData> = LayoutTemplateData::class
}

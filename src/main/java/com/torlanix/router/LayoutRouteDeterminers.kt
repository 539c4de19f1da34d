/*
 * Gathers the layout-template route providers into one list, which PackageRouteRegistry adds to
 * its interceptors last.
 */
package com.torlanix.router

import app.router4.RouteProvider

object LayoutRouteDeterminers {
    val layoutDeterminers = listOf<RouteProvider<*>>(
        TelreMexMallLayoutTemplateDeterminer,
        TelreMexShopLayoutTemplateDeterminer,
        O2OLocationListShopLayoutTemplateDeterminer,
        ProductPageLayoutDeterminer
    )
}

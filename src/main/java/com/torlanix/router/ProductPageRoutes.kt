package com.torlanix.router

import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.RouteMeta

/** The product page of a sale page by its id (as salePageGroupId, type "Normal"), as RouteFactory.productPageRouteById builds it. */
internal fun productPageRouteById(salePageId: Int): RouteMeta =
    NyRouter.build("com.torlanix.base.router.args.ProductPageActivity").withInfo {
        it.bundle = ProductPageActivityArgs(
            salePageId = null,
            salePageGroupId = salePageId,
            type = "Normal",
            torlanixCustomEvent = null,
            scrollToReview = false,
        ).toBundle()
    }

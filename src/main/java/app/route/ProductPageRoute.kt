/*
 * Builds product page routes from ProductPageActivityArgs through RouteFactory.productPageRoute. A
 * route by numeric ID puts the ID in salePageGroupId, with type "Normal" and no code. A route by
 * code puts the code in salePageId, sets salePageGroupId to -1 and uses type "Hidden".
 */
package app.route

import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.nineyirouter.RouteMeta
import app.intent.RouteFactory
import app.router.productPageRoute

fun RouteFactory.productPageRouteById(
    salePageId: Int
): RouteMeta = productPageRouteByIdFlag(salePageId, false)

/**
 * The Int parameter named salePageId fills salePageGroupId, while the args' salePageId stays null.
 */
fun productPageRouteByIdFlag(
    salePageId: Int,
    scrollToReview: Boolean
): RouteMeta = RouteFactory.productPageRoute(
    ProductPageActivityArgs(
        salePageId = null,
        salePageGroupId = salePageId,
        type = "Normal",
        torlanixCustomEvent = null,
        scrollToReview = scrollToReview
    )
)

fun RouteFactory.productPageRouteByCode(
    code: String,
    scrollToReview: Boolean
): RouteMeta = RouteFactory.productPageRoute(
    ProductPageActivityArgs(
        salePageId = code,
        salePageGroupId = -1,
        type = "Hidden",
        torlanixCustomEvent = null,
        scrollToReview = scrollToReview
    )
)

/**
 * Here too the Int salePageId fills salePageGroupId and salePageCode fills the args' salePageId.
 */
fun RouteFactory.productPageRouteFull(
    salePageId: Int,
    salePageCode: String? = null,
    scrollToReview: Boolean = false,
    type: String,
    torlanixCustomEvent: String? = null,
    showAddToCartButtonOnTop: Boolean = false
): RouteMeta = RouteFactory.productPageRoute(
    ProductPageActivityArgs(
        salePageId = salePageCode,
        salePageGroupId = salePageId,
        type = type,
        torlanixCustomEvent = torlanixCustomEvent,
        scrollToReview = scrollToReview,
        showAddToCartButtonOnTop = showAddToCartButtonOnTop
    )
)

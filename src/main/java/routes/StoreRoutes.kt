package routes

import app.route.productPageRouteByIdFlag
import com.torlanix.nineyirouter.RouteMeta

/** Routes of the shop's physical (retail) stores. */
object StoreRoutes {
    /**
     * The product page of [salePageId] again, after the nearby-stock sheet has switched the
     * member's retail store (SwitchStoreFinished carries the sale page the switch was made for,
     * and StoreSelectedCallback hands it on), so the page shows the newly chosen store's price and
     * stock. [scrollToReview] is false from the sheet.
     */
    @JvmStatic
    fun retailStore(salePageId: Int, scrollToReview: Boolean): RouteMeta =
        productPageRouteByIdFlag(salePageId, scrollToReview)
}

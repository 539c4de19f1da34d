package routes

import android.os.Bundle
import com.torlanix.nineyirouter.RouteMeta
import com.torlanix.pelsato.dotNet.O2OStoreDetailFragment
import route.contentRedirectRoute

/** Routes to the shop's physical stores. */
object StoreRoutes {
    /**
     * The store page of [storeId] (O2OStoreDetailFragment, hosted by ContentFragmentHolderActivity;
     * it reads the id under "com.torlanix.pelsato.shopDetail", as the coupon detail's store card
     * passes it). [isFromDeepLink] is false from in-app callers; the store page in the tree takes
     * only the id, so nothing reads it.
     */
    @JvmStatic
    fun retailStore(storeId: Int, isFromDeepLink: Boolean): RouteMeta =
        contentRedirectRoute(
            O2OStoreDetailFragment::class.java.name,
            Bundle().apply { putInt("com.torlanix.pelsato.shopDetail", storeId) }
        )
}

package app.appinfo

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The cart module's route table (what ShoppingCartServiceImpl.getRouteConfig gives NyApp): every
 * screen binds, its args class passes the route checks, and the cart is guarded by login.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CartRouteTableTest {

    @Test
    fun theCartScreensAreRoutedWithTheirArguments() {
        val routes = PackageSpec("com.torlanix.shop").getRoutes()
        assertEquals(
            listOf(
                "com.torlanix.base.router.args.ShoppingCartActivity",
                "com.torlanix.base.router.args.PromotionGiftCatalogActivity",
                "com.torlanix.base.router.args.PayLaterDeclarationFragment",
                "com.torlanix.base.router.args.QuickCheckoutWebFragment",
                "com.torlanix.base.router.args.ShoppingCartV2",
            ),
            routes.map { it.name },
        )
        assertEquals(listOf("com.torlanix.base.router.LoginInterceptor"), routes[0].interceptors)
        assertEquals(listOf("cartType"), routes[0].arguments.map { it.argName })
        assertEquals(listOf("url"), routes[3].arguments.map { it.argName })
    }
}

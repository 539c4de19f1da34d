/*
 * Checks that the route determiners PackageRouteRegistry registers turn a push payload, a category
 * link or a layout item into the right screen and arguments, and that an unknown push type
 * resolves to null. setUp points the router singletons at the test application and at a new
 * RouterService, then loads the registry's interceptors into it. Each test resolves an input,
 * through NyRouter or a determiner called directly, and decodes the resulting bundles with the
 * args classes' fromBundle.
 */
package com.torlanix.router

import android.app.Application
import app.navigation3.RadioCheckedMode
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.router4.RouteProvider
import app.routing.RouterService
import app.routing2.RouteRegistry
import app.settings.AppConfig
import app.util.ShopKind
import com.torlanix.base.data.productfilter.SelectedItemTag
import com.torlanix.base.router.args.ContentRedirectActivityArgs
import com.torlanix.base.router.args.MyInvoiceDetailFragmentArgs
import com.torlanix.base.router.args.ProductPageActivityArgs
import com.torlanix.base.router.args.TelreMexFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.nineyirouter.RouteMeta
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import profile.UserSettings

/** A push payload, link or layout item is classified by the determiners PackageRouteRegistry registers (as NyApp does). */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class PackageRouteRegistryTest {

    @Before
    fun setUp() {
        // The router objects are global, so each test gives them the test application and a
        // RouterService with an empty interceptor chain; the initialized flags are set here
        // directly.
        val app: Application = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        NyRouterEngine.appContext = app
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        // The route table is shared across tests, so it is emptied before this test's routes are
        // added.
        RouteRegistry.routeTable.clear()
        // The interceptors are built for the test application's own package name.
        val interceptors = PackageRouteRegistry(app.packageName).getInterceptors()
        NyRouterEngine.routerService.registry.providers
            .addAll(0, interceptors.filterIsInstance<RouteProvider<String>>().filter { it.getRouteType() == String::class })
        // Every interceptor, including those just added as providers, is also registered as a
        // route.
        NyRouterEngine.routerService.registry.routes.addAll(interceptors)
    }

    /**
     * TargetType decides which determiner claims the message, and CustomField1 carries that
     * determiner's argument.
     */
    private fun push(type: String, field: String) = NotifyMessage().apply {
        TargetType = type
        CustomField1 = field
    }

    /** The hosted screen's route key and arguments of a content-redirect or web route. */
    private fun RouteMeta.hosted() = ContentRedirectActivityArgs.fromBundle(info.bundle)

    @Test
    fun categoryPushOpensTheMallCategoryList() {
        // The padded " 12 " still has to produce categoryId 12, with the list shown in Mall mode.
        val route = NyRouter.resolveRouteByObject(push("mallsalepagecategory", " 12 "))!!.hosted()
        assertEquals("com.torlanix.base.router.args.TelreMexFragment", route.route)
        val list = TelreMexFragmentArgs.fromBundle(route.bundle)
        assertEquals(12, list.categoryId)
        assertEquals(ShopKind.Mall, list.menuMode)
    }

    @Test
    fun invoicePushOpensTheInvoicePageByItsCodePrefix() {
        // The three comma-separated parts of "TM7,app,D9" become tmCode=TM7, source=app and the
        // invoice path segment D9 in the URL checked below.
        val page = WebActivityArgs.fromBundle(NyRouter.resolveRouteByObject(push("InvoiceV2", "TM7,app,D9"))!!.info.bundle)
        assertEquals("com.torlanix.base.router.args.MyInvoiceDetailFragment", page.url)
        val settings = UserSettings.instance
        assertEquals(
            "https://${settings.getDomainName()}/V2/Invoice/InvoiceDetail/D9?tmCode=TM7&source=app&shopId=${settings.getShopNameID()}",
            MyInvoiceDetailFragmentArgs.fromBundle(page.bundle!!).url
        )
    }

    @Test
    fun categoryLinkOpensTheListWithItsSortAndFilter() {
        // The path number 12 becomes categoryId, m the list mode, sort the orderBy, minPrice the
        // filter's minimum, and "Color::Red" one tag split at "::".
        val link = "https://shop.example/salepagecategory/12?m=Price_Low_To_High&sort=PriceAsc&minPrice=10&tags=Color::Red"
        // The determiner is called directly here, without going through NyRouter's resolution.
        val route = TelreMexUrlDeterminer.createRoute(RuntimeEnvironment.getApplication(), link)!!.hosted()
        val list = TelreMexFragmentArgs.fromBundle(route.bundle)
        assertEquals(12, list.categoryId)
        assertEquals(RadioCheckedMode.PRICE_LOW_TO_HIGH, list.listMode)
        assertEquals("PriceAsc", list.orderBy)
        assertEquals("10", list.filterArgument?.minPrice)
        assertEquals(listOf(SelectedItemTag("Color", "Red")), list.filterArgument?.tags)
    }

    /** A lone "%" in a category link's query (not an escape) still opens the list. */
    @Test
    fun categoryLinkWithALonePercentSignOpensTheList() {
        val link = "https://shop.example/salepagecategory/12?utm_content=50%"
        val route = TelreMexUrlDeterminer.createRoute(RuntimeEnvironment.getApplication(), link)!!.hosted()
        assertEquals(12, TelreMexFragmentArgs.fromBundle(route.bundle).categoryId)
    }

    @Test
    fun layoutSalePageItemOpensTheProductPage() {
        // The target type "salepage" with id "345" gives a product page for group 345 of type
        // "Normal".
        val item = LayoutTemplateData(LayoutTemplateData.TargetInfo("salepage", "345"))
        val page = ProductPageActivityArgs.fromBundle(NyRouter.resolveRouteByObject(item)!!.info.bundle)
        assertEquals(345, page.salePageGroupId)
        assertEquals("Normal", page.type)
    }

    @Test
    fun pushOfAnUnknownTypeOpensNothing() {
        // No registered determiner claims the type "NoSuchPage", so resolution returns null.
        assertNull(NyRouter.resolveRouteByObject(push("NoSuchPage", "1")))
    }
}

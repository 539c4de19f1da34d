/*
 * Resolves coupon pushes, banners and links to the coupon centre's route without starting the app.
 * setUp wires the router state by hand: the application context, a fresh RouterService with an
 * empty interceptor chain and provider registry, both initialized flags, and a cleared shared
 * route table. It then adds CouponRouteModule's routes and interceptors. Each test turns its input
 * into a RouteMeta, and centreArgs checks that the route targets CouponMainActivityV2 before
 * reading the args from its bundle.
 */
package com.torlanix.module.coupon.router

import android.app.Application
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.router4.RouteProvider
import app.routing.RouterService
import app.routing2.RouteRegistry
import app.settings.CouponCenterPrefs
import com.torlanix.base.router.args.coupon.CouponMainActivityV2Arg
import com.torlanix.data.model.NotifyMessage
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import coupon.route.CouponMainTab
import navi.NyNaviInfoClassifier
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A coupon push or banner, classified through the coupon module's routes, opens the coupon centre on its tab. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CouponRoutingTest {

    private lateinit var app: Application
    /**
     * Used only to show that a non-coupon push is not classified.
     */
    private val classifier = NyNaviInfoClassifier()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        NyRouterEngine.appContext = app
        // A new RouterService per test gives an empty registry, so interceptors from an earlier
        // test are not counted twice.
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        // The route table is shared across tests; clearing it keeps routes from an earlier setup
        // out.
        RouteRegistry.routeTable.clear()
        // As NyApp adds a module's route config: its routes to the table, its determiners to the registry
        val module = CouponRouteModule(app.packageName)
        // Routes are keyed by routeKey; a second route with the same key replaces the first.
        module.getRoutes().forEach { RouteRegistry.routeTable[it.routeKey] = it }
        val registry = NyRouterEngine.routerService.registry
        registry.routes.addAll(module.getInterceptors())
        // Only interceptors whose route type is String and that are RouteProvider<String> are
        // added as providers, in addition to being added as routes.
        registry.providers.addAll(
            module.getInterceptors().filter { it.getRouteType() == String::class }.filterIsInstance<RouteProvider<String>>()
        )
        // With the switch on, the routes target CouponMainActivityV2, which is the class
        // centreArgs requires.
        CouponCenterPrefs(app).isNewCouponCenterEnable = true
    }

    private fun centreArgs(route: com.torlanix.nineyirouter.RouteMeta): CouponMainActivityV2Arg {
        assertEquals("com.torlanix.module.coupon.uiv2.main.CouponMainActivityV2", route.className)
        return CouponMainActivityV2Arg.fromBundle(route.info.bundle)
    }

    @Test
    fun giftCouponPushOpensMyGiftCoupons() {
        val push = NotifyMessage().apply { TargetType = "MyGiftECoupon" }
        // !! fails the test with a NullPointerException if no route matches the push.
        val args = centreArgs(NyRouter.resolveRouteByObject(push)!!)
        assertEquals(CouponMainTab.CollectedCouponList, args.tab)
        assertEquals(CouponType.Gift, args.couponType)
        // A push for a sale page gets null, so the coupon targets do not match other push types.
        assertNull(classifier.classifyNotifyMessage(NotifyMessage().apply { TargetType = "SalePage" }))
    }

    @Test
    fun couponListBannerOpensTheDiscountCoupons() {
        // A banner whose target type is ECouponList with the id "0" gives the list tab with
        // discount coupons.
        val banner = LayoutTemplateData(LayoutTemplateData.TargetInfo("ECouponList", "0"))
        val args = centreArgs(NyRouter.resolveRouteByObject(banner)!!)
        assertEquals(CouponMainTab.CouponList, args.tab)
        assertEquals(CouponType.Discount, args.couponType)
    }

    @Test
    fun couponListLinkWithAnEmptyCustomIdOpensTheList() {
        val link = "https://shop.example/v2/ecoupon/list?typedef=ECoupon&ecouponcustomid="
        // The URL determiner is called directly rather than through NyRouter.
        val args = centreArgs(ECouponListUrlDeterminer.createRoute(app, link))
        assertEquals(CouponMainTab.CouponList, args.tab)
        // The custom-id parameter is present but has no value, and the args carry null for it.
        assertNull(args.eCouponCustomId)
    }
}

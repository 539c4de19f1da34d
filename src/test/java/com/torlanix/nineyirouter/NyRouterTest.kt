/*
 * Checks how the router resolves and follows paths under Robolectric, against a route table
 * holding only "member". setUp resets the engine's and registry's shared global state before each
 * test. Each test then navigates or looks up paths through NyRouter and reads what was started
 * from the application's shadow. Paths missing from the table fall through to the registered
 * providers and otherwise resolve to an UNKNOWN route, and a global interceptor can stop a
 * navigation.
 */
package com.torlanix.nineyirouter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.routing.RouteDestinationModel
import app.routing.RouteLoader
import app.routing.RouterService
import app.routing2.RouteRegistry
import app.routing2.RouteType
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
import com.torlanix.nineyirouter.service.UrlDeterminer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NyRouterTest {

    private lateinit var app: Application

    /**
     * While the static flag open is false, intercept returns true, and
     * globalInterceptorCanStopNavigation expects nothing to start. The flag outlives each test, so
     * that test ends with it set back to true.
     */
    class Gate : GlobalInterceptor() {
        override fun intercept(route: RouteMeta, guard: (RouteMeta) -> Boolean) = open.not()
        override fun onInvoke(route: RouteMeta, next: RouteLoader) {}

        companion object {
            var open = true
        }
    }

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        NyRouterEngine.appContext = app
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        // The route table and interceptor map are shared statics, so they are emptied here;
        // otherwise a route or interceptor registered by one test would carry into the next.
        RouteRegistry.routeTable.clear()
        RouteRegistry.interceptorMap.clear()
        RouteRegistry.routeTable["member"] =
            RouteDestinationModel("member", RouteType.ACTIVITY, Activity::class.java.name, 0, null)
    }

    /**
     * The args block writes into the route's extras Bundle before navigation, so each value put
     * there reaches the started activity as an intent extra, as cardId = 7 does below.
     */
    private fun open(path: String, args: Bundle.() -> Unit = {}) {
        NyRouter.build(path).apply { extras.args() }.navigate(app, null)
    }

    @Test
    fun tableRouteOpensItsActivityWithTheExtras() {
        open("member") { putInt("cardId", 7) }

        val intent = shadowOf(app).nextStartedActivity
        assertEquals(Activity::class.java.name, intent.component?.className)
        assertEquals(7, intent.getIntExtra("cardId", -1))
    }

    @Test
    fun unknownPathFallsBackToAProviderThenToTheEmptyRoute() {
        NyRouterEngine.routerService.registry.providers.add(object : UrlDeterminer() {
            // As the assertions below expect, the pattern has to cover the whole path:
            // "/page/spring" matches even with its query attached, while "/page/a/b" has one
            // segment too many and resolves to UNKNOWN.
            override fun accepts(target: String) = matchesUrlPath(target, Regex(".*/page/\\w+/?"))
            override fun createRoute(context: Context, target: String) =
                RouteMeta("web", RouteType.ACTIVITY, Activity::class.java.name, 0, Bundle(), listOf(), listOf(), null)
        })

        assertEquals("web", NyRouter.findRoute("https://shop.example/page/spring?utm=1").path)
        assertEquals(RouteType.UNKNOWN, NyRouter.findRoute("https://shop.example/page/a/b").type)
        assertEquals(RouteType.UNKNOWN, NyRouter.findRoute("nowhere").type)
    }

    @Test
    fun globalInterceptorCanStopNavigation() {
        RouteRegistry.registerInterceptors(listOf(Gate()), LoadRouteKeysAction)

        Gate.open = false
        open("member")
        // nextStartedActivity removes the intent it returns, so the check after the gate reopens
        // sees only the second navigation.
        assertNull(shadowOf(app).nextStartedActivity)

        Gate.open = true
        open("member")
        assertNotNull(shadowOf(app).nextStartedActivity)
    }
}

package com.torlanix.nineyirouter

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.router4.RouteProvider
import app.routing.RouteDestinationModel
import app.routing.RouteLoader
import app.routing.RouterService
import app.routing2.RouteRegistry
import app.routing2.RouteType
import com.torlanix.nineyirouter.interceptor.GlobalInterceptor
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
import kotlin.reflect.KClass

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class NyRouterTest {

    private lateinit var app: Application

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
        RouteRegistry.routeTable.clear()
        RouteRegistry.interceptorMap.clear()
        RouteRegistry.routeTable["member"] =
            RouteDestinationModel("member", RouteType.ACTIVITY, Activity::class.java.name, 0, null)
    }

    private fun open(path: String, extras: Bundle.() -> Unit = {}) {
        val meta = NyRouter.findRoute(path)
        meta.extras.extras()
        NyRouterEngine.getInstance().navigate(app, meta, null)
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
        NyRouterEngine.routerService.registry.providers.add(object : RouteProvider<String>() {
            override fun getRouteType(): KClass<*> = String::class
            override fun accepts(type: String) = type.startsWith("https://shop/")
            override fun createRoute(activity: Context, data: Any?) =
                RouteMeta("web", RouteType.ACTIVITY, Activity::class.java.name, 0, Bundle(), listOf(), listOf(), null)
        })

        assertEquals("web", NyRouter.findRoute("https://shop/page/1").path)
        assertEquals(RouteType.UNKNOWN, NyRouter.findRoute("nowhere").type)
    }

    @Test
    fun globalInterceptorCanStopNavigation() {
        RouteRegistry.registerInterceptors(listOf(Gate()), LoadRouteKeysAction)

        Gate.open = false
        open("member")
        assertNull(shadowOf(app).nextStartedActivity)

        Gate.open = true
        open("member")
        assertNotNull(shadowOf(app).nextStartedActivity)
    }
}

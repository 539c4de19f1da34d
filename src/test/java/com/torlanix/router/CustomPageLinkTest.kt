package com.torlanix.router

import android.app.Application
import android.os.Looper
import app.router.AppRouteRegistrar
import app.settings.AppConfig
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.routing.RouterService
import app.routing2.RouteRegistry
import com.torlanix.ContentFragmentHolderActivity
import com.torlanix.cms.CustomPageFragment
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routing.ScreenRouteBuilder

/** Job 5: a /page/{code} link opens the content holder, which hosts the custom page of that code. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class CustomPageLinkTest {

    @Test
    fun pageLinkHostsItsCustomPage() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        NyRouterEngine.appContext = app
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        ScreenRouteBuilder(app.packageName).also(AppRouteRegistrar).entries
            .forEach { RouteRegistry.routeTable[it.routeKey] = it }

        CustomPageUrlDeterminer.createRoute(app, "https://shop.example/page/spring").navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, intent.component?.className)

        val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = holder.supportFragmentManager.fragments.filterIsInstance<CustomPageFragment>().single()
        assertEquals("spring", page.requireArguments().getString("CustomPageHashCode"))
    }
}

/*
 * Checks that URLs classified by NyNaviInfoClassifier, and a route built with NyRouter, start the
 * expected intents, read back from the application's Robolectric shadow. setUp wires the router by
 * hand before each test: it marks NyRouterEngine and NyRouter initialized, gives the engine a
 * fresh RouterService, empties the static route table and puts RouterConfig's String providers at
 * the head of the provider list. open classifies a URL, navigates from the application context and
 * returns the next intent started.
 */
package navi

import android.app.Application
import android.content.Intent
import app.deeplink.RouterConfig
import app.router.AppRouteRegistrar
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.router4.RouteProvider
import app.routing.RouterService
import app.routing2.RouteRegistry
import com.torlanix.MainActivity
import com.torlanix.base.router.args.MainActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import routing.ScreenRouteBuilder

/** A link classified by the router set-up NyApp installs (RouterConfig) opens its target. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class LinkRoutingTest {

    private lateinit var app: Application
    /**
     * JUnit creates a new test instance for each test, so each test gets its own classifier.
     */
    private val classifier = NyNaviInfoClassifier()

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication()
        NyRouterEngine.appContext = app
        // A new RouterService for each test, so providers added by an earlier test are not kept.
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        // The route table is static and shared across tests; only the main-screen test fills it,
        // so the other tests start without its routes.
        RouteRegistry.routeTable.clear()
        // As NyApp registers a module's String providers
        NyRouterEngine.routerService.registry.providers
            .addAll(0, RouterConfig().getInterceptors().filterIsInstance<RouteProvider<String>>())
    }

    /**
     * The !! makes the test fail at once when the classifier returns null for the URL.
     */
    private fun open(url: String): Intent {
        classifier.classifyUrl(url)!!.navigate(app)
        // Intents started from the application context are queued on its shadow, so this returns
        // the one navigate just started.
        return shadowOf(app).nextStartedActivity
    }

    @Test
    fun phoneLinkOpensTheDialer() {
        val intent = open("tel:0223456789")
        assertEquals(Intent.ACTION_DIAL, intent.action)
        assertEquals("tel:0223456789", intent.dataString)
    }

    @Test
    fun linkAskingForTheBrowserLeavesTheApp() {
        val url = "https://box.shop.example?openExternalBrowser=1&utm_source=shopapp"
        val intent = open(url)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
        // A link on the same host without the openExternalBrowser parameter is not classified at
        // all.
        assertNull(classifier.classifyUrl("https://box.shop.example/page/spring"))
    }

    @Test
    fun linkRouteOpensBehindTheMainScreen() {
        // Builds the app's screen routes through AppRouteRegistrar and keys each one by routeKey,
        // so that build can resolve the MainActivity route below.
        ScreenRouteBuilder(app.packageName).also(AppRouteRegistrar).entries
            .forEach { RouteRegistry.routeTable[it.routeKey] = it }
        // The route meta found for the tel link is carried in MainActivityArgs, and the last
        // assertion reads its path back from the started intent's extras.
        val link = NyRouter.findRoute("tel:0223456789")
        NyRouter.build("com.torlanix.base.router.args.MainActivity")
            .withInfo { it.bundle = MainActivityArgs(link).toBundle() }
            .navigate(app, null)

        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals("tel:0223456789", MainActivityArgs.fromBundle(main.extras!!).routeMeta?.path)
    }
}

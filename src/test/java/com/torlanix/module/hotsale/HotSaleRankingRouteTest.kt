package com.torlanix.module.hotsale

import app.api.StandInHosts
import app.api.StandInTest
import app.intent.RouteFactory
import app.resource.ViewIds
import app.router.hotSaleRankingRoute
import app.routing2.RouteRegistry
import com.torlanix.module.hotsale.router.HotSaleRouteModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import java.time.Duration

/**
 * The hot-sale ranking's route (HotSaleRouterModule's table) opens the ranking page, which
 * loads the ranking from the backend stand-in and lists the best sellers in order, rank 1 first.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class HotSaleRankingRouteTest : StandInTest() {
    @Test
    fun theRankingRouteListsTheBestSellers() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            // the module's routes as NyApp adds them (a router test earlier in this JVM may have cleared the table)
            HotSaleRouteModule(app.packageName).getRoutes().forEach { RouteRegistry.routeTable[it.routeKey] = it }
            RouteFactory.hotSaleRankingRoute().navigate(app, null)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(HotSaleRankingActivity::class.java.name, intent?.component?.className)

            val activity = Robolectric.buildActivity(HotSaleRankingActivity::class.java, intent).setup().get()
            AppHost.settle(Duration.ofSeconds(3))
            val shown = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame)
            assertTrue(shown.toString(), shown is HotSaleRankingFragment)
            val texts = AppHost.texts(activity.window.decorView)
            // the stand-in's products by sales: Oolong Tea (320) first, then the crackers (210)
            assertTrue(texts.toString(), texts.contains("1") && texts.contains("Oolong Tea 500ml"))
            assertTrue(texts.toString(), texts.indexOf("Oolong Tea 500ml") < texts.indexOf("Sea Salt Crackers"))
        } finally {
            backend.stop()
        }
    }
}

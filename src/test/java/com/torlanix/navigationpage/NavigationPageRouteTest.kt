package com.torlanix.navigationpage

import app.api.StandInHosts
import app.intent.RouteFactory
import app.router.navigationPageRoute
import app.resource.ViewIds
import com.torlanix.navigationpage.multilayer.MultiLayerNavigationFragment
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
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
 * Job 6 (its navigation): the sidebar's route, as RouteFactory builds it, is in the route table and
 * opens the sidebar page, which shows the multi-layer sidebar (its member shortcuts drawn).
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NavigationPageRouteTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointHostsAtAFreePort() = StandInHosts.pointAtAFreePort()

        @AfterClass
        @JvmStatic
        fun restore() = StandInHosts.restore()
    }

    @Test
    fun theSidebarRouteOpensTheSidebarPage() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            RouteFactory.navigationPageRoute().navigate(app, null)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(NavigationPageActivity::class.java.name, intent?.component?.className)

            val activity = Robolectric.buildActivity(NavigationPageActivity::class.java, intent).setup().get()
            AppHost.settle(Duration.ofSeconds(3))
            val shown = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame)
            assertTrue(shown.toString(), shown is MultiLayerNavigationFragment)
            assertTrue(AppHost.texts(activity.window.decorView).isNotEmpty())
        } finally {
            backend.stop()
        }
    }
}

package com.torlanix.product

import app.api.StandInHosts
import app.intent.RouteFactory
import app.route.productPageRouteById
import android.widget.TextView
import android.view.View.MeasureSpec
import v4.PriceFormatter
import java.math.BigDecimal
import androidx.appcompat.app.AlertDialog
import app.resources.R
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
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import java.time.Duration

/**
 * Job 17: a product's route (as the product cards and links build it) opens the product page, which loads
 * the sale page from the backend stand-in and shows it at phone size (sale page 1001, "Oolong Tea 500ml", its price
 * and its SKU row); a sale page the
 * shop lacks is refused, and the page says it does not exist or is closed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ProductPageActivityTest {
    companion object {
        @BeforeClass
        @JvmStatic
        fun pointHostsAtAFreePort() = StandInHosts.pointAtAFreePort()

        @AfterClass
        @JvmStatic
        fun restore() = StandInHosts.restore()
    }

    @Test
    fun theProductRouteShowsTheProduct() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            shadowOf(app).checkActivities(true)
            RouteFactory.productPageRouteById(1001).navigate(app, null)
            val intent = shadowOf(app).nextStartedActivity
            assertEquals(ProductPageActivity::class.java.name, intent?.component?.className)

            val activity = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
            var texts = emptyList<String>()
            val deadline = System.currentTimeMillis() + 30_000
            while ("Oolong Tea 500ml" !in texts && System.currentTimeMillis() < deadline) {
                AppHost.settle(Duration.ofMillis(200))
                texts = AppHost.texts(activity.window.decorView)
            }
            assertTrue(texts.toString(), "Oolong Tea 500ml" in texts)

            // at phone size the page's list lays out its price row and its SKU row
            val screen = activity.window.decorView
            screen.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(2400, MeasureSpec.EXACTLY))
            screen.layout(0, 0, 1080, 2400)
            texts = AppHost.texts(screen)
            assertTrue(texts.toString(), PriceFormatter.format(BigDecimal(30)).toString() in texts)
            assertTrue(texts.toString(), activity.getString(resources.StringResources.product_select_sku) in texts)
        } finally {
            backend.stop()
        }
    }

    @Test
    fun anUnknownSalePageSaysItDoesNotExistOrIsClosed() {
        val app = RuntimeEnvironment.getApplication()
        val backend = StandInHosts.startBackend()
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            RouteFactory.productPageRouteById(9999).navigate(app, null)
            val intent = shadowOf(app).nextStartedActivity
            val activity = Robolectric.buildActivity(ProductPageActivity::class.java, intent).setup().get()
            val deadline = System.currentTimeMillis() + 30_000
            while (ShadowDialog.getLatestDialog() !is AlertDialog && System.currentTimeMillis() < deadline) {
                AppHost.settle(Duration.ofMillis(200))
            }
            val message = ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString()
            assertTrue(message, message.startsWith(activity.getString(R.string.salepage_not_exist_or_closed)))
        } finally {
            backend.stop()
        }
    }
}

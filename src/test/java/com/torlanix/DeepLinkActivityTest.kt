package com.torlanix

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.api.StandInHosts
import app.api.StandInTest
import app.settings.AppConfig
import backend.ShopBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import java.nio.file.Paths

/**
 * A category link opened through DeepLinkActivity is forwarded to the welcome page, which runs its
 * load against the backend stand-in and starts the main screen carrying the link (as its data and url
 * extra); the main screen routes it (TelreMexUrlDeterminer) to the category's product list in
 * ContentFragmentHolderActivity.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class DeepLinkActivityTest : StandInTest() {
    @Test
    fun aCategoryLinkIsCarriedThroughTheWelcomeLoadAndTheMainScreenToItsPage() {
        withApp { app ->
            val link = "https://${AppConfig.domain}/salepagecategory/11"

            val deepLink = Robolectric.buildActivity(
                DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link)),
            ).setup().get()
            val toWelcome = shadowOf(app).nextStartedActivity
            assertEquals(WelcomePageActivity::class.java.name, toWelcome.component?.className)
            assertEquals(link, toWelcome.getStringExtra("com.torlanix.welcomepageactivity.url"))
            assertTrue(deepLink.isFinishing)

            Robolectric.buildActivity(WelcomePageActivity::class.java, toWelcome).setup()
            var started: Intent? = null
            val deadline = System.currentTimeMillis() + 30_000
            while (started == null && System.currentTimeMillis() < deadline) {
                Thread.sleep(50)
                shadowOf(Looper.getMainLooper()).idle()
                started = shadowOf(app).nextStartedActivity
            }
            assertEquals(MainActivity::class.java.name, started?.component?.className)
            assertEquals(link, started!!.dataString)
            assertEquals(link, started.getStringExtra("com.torlanix.welcomepageactivity.url"))

            Robolectric.buildActivity(MainActivity::class.java, started).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val page = shadowOf(app).nextStartedActivity
            assertEquals(ContentFragmentHolderActivity::class.java.name, page?.component?.className)
            assertEquals(11, page.getBundleExtra("bundle")?.getInt("categoryId"))
            val holder = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(holder.supportFragmentManager.fragments.toString(), holder.supportFragmentManager.fragments.any { it is com.torlanix.category.TelreMexFragment })
        }
    }

    @Test
    fun aLinkToACategoryTheShopLacksShowsTheCategoryPageErrorCode() {
        withApp { app ->
            val link = "https://${AppConfig.domain}/salepagecategory/999"
            Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            var main: Intent? = null
            StandInHosts.idleWhile(30_000) {
                main = shadowOf(app).nextStartedActivity
                main == null
            }
            Robolectric.buildActivity(MainActivity::class.java, main).setup()
            shadowOf(Looper.getMainLooper()).idle()
            val page = shadowOf(app).nextStartedActivity
            assertEquals(999, page.getBundleExtra("bundle")?.getInt("categoryId"))
            Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, page).setup()
            StandInHosts.idleWhile(20_000) { ShadowToast.getTextOfLatestToast() == null }
            // the BFF's SHOP_CATEGORY_TELREMEX_NOT_DATA: the category page's serial
            assertEquals("B:201.01.t", ShadowToast.getTextOfLatestToast())
        }
    }

    /** A link whose query holds an encoded "=" and a lone "%" (not a campaign the app can read) still opens the main screen. */
    @Test
    fun aLinkWithALonePercentSignInItsQueryStillOpensTheMainScreen() {
        withApp { app ->
            val link = "https://${AppConfig.domain}/salepagecategory/11?utm_campaign=sale%3Dautumn&utm_content=50%"
            Robolectric.buildActivity(DeepLinkActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            Robolectric.buildActivity(WelcomePageActivity::class.java, shadowOf(app).nextStartedActivity).setup()
            var main: Intent? = null
            StandInHosts.idleWhile(30_000) {
                main = shadowOf(app).nextStartedActivity
                main == null
            }
            assertEquals(MainActivity::class.java.name, main?.component?.className)
            assertEquals(link, main!!.dataString)
        }
    }

    /** Starts the backend stand-in on the app's web server port and the app as its start does, runs [test], then stops the stand-in. */
    private fun withApp(test: (android.app.Application) -> Unit) {
        val data = Paths.get("stubs/backend/data")
        ShopBackend.trustInThisJvm(data)
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        val backend = ShopBackend.start(data, AppConfig.getWebServer2().substringAfterLast(':').toInt())
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            test(app)
        } finally {
            backend.stop()
        }
    }
}

package com.torlanix.module.shoppingcart.v2

import android.net.Uri
import android.os.Looper
import android.webkit.WebResourceRequest
import app.api.StandInTest
import app.header.actions.HeaderBackAction
import app.deeplink.ShoppingCartRouter
import app.settings.AppConfig
import app.settings.WebViewSettings
import backend.ShopBackend
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowChoreographer
import start.AppHost

/**
 * With the shop's web cart on, opening the cart (ShoppingCartRouter) routes a signed-in
 * shopper to the web cart, which loads the shop's cart page in its web view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartV2ActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun openingTheCartLoadsTheWebCartPage() {
        val app = RuntimeEnvironment.getApplication()
        // the web cart switch, as the welcome load saves it from the shop's settings
        WebViewSettings(app).webViewCacheEnabled = true

        ShoppingCartRouter(app).openShoppingCart()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(ShoppingCartV2Activity::class.java.name, intent.component?.className)

        // the page's progress spinner (an endless Compose animation) asks for a frame after every frame, and an
        // unpaused Choreographer advances the clock for each, so setup()'s looper idle would never end: frames
        // run only as the clock moves, and the main looper idles for a bounded time
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        val loaded = shadowOf(activity.viewModel.getWebView()!!.webView).lastLoadedUrl
        assertEquals(WebViewSettings(app).customWebViewLink, loaded)
        assertTrue(loaded, loaded.contains("/V2/ShoppingCart/Index?shopId="))
    }

    @Test
    fun theCartPageDrivesTheScreenThroughItsBridge() {
        val activity = openWebCart()

        // the page, through the "android" bridge the setup registered its handlers on
        val bridge = activity.viewModel.navigator
        bridge.setApp("""{"eventType":"HeaderBackAction","data":{"icon":"Close","action":"NativeBack"}}""")
        assertEquals(HeaderBackAction.Close, activity.headerBackAction.value)
        bridge.triggerApp("""{"eventType":"CloseWebView"}""")
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWeChatPayReturnLoadsOnlyTheShopsOwnReturnPage() {
        val activity = openWebCart()
        val web = activity.viewModel.getWebView()!!.webView
        val cartPage = shadowOf(web).lastLoadedUrl

        // the return link the pay page asks for, in the app's own scheme, with the page to go back to
        fun payReturn(target: String) {
            val url = Uri.parse(AppConfig.bannerConfig + "://PayChannelReturn?url=" + Uri.encode(target))
            shadowOf(web).webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
                override fun getUrl(): Uri = url
                override fun isForMainFrame(): Boolean = true
                override fun isRedirect(): Boolean = false
                override fun hasGesture(): Boolean = false
                override fun getMethod(): String = "GET"
                override fun getRequestHeaders(): Map<String, String> = emptyMap()
            })
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }

        // the pay provider's own result page stays out of the cart's web view
        payReturn("https://pay.example.com/WechatPayHK/Result")
        assertEquals(cartPage, shadowOf(web).lastLoadedUrl)
        // the shop's own return page is loaded
        val shopReturn = "https://" + AppConfig.webServer2 + "/V2/PayChannel/WechatPayHK/Result"
        payReturn(shopReturn)
        assertEquals(shopReturn, shadowOf(web).lastLoadedUrl)
    }

    /** Opens the web cart as the first test does (web cart on, the router's intent, Choreographer paused) and lets it load. */
    private fun openWebCart(): ShoppingCartV2Activity {
        val app = RuntimeEnvironment.getApplication()
        WebViewSettings(app).webViewCacheEnabled = true
        ShoppingCartRouter(app).openShoppingCart()
        val intent = shadowOf(app).nextStartedActivity
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val activity = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        return activity
    }
}

package app.router2

import android.os.Looper
import app.api.StandInTest
import app.deeplink.ShoppingCartRouter
import app.settings.WebViewSettings
import app.wallet.ui.WalletResult
import backend.ShopBackend
import com.torlanix.module.shoppingcart.v2.ShoppingCartV2Activity
import com.torlanix.web.WebViewContentActivity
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
 * A payment the web cart handed to the wallet (wallet2, as the demo settings turn it on) leads on from the
 * cart: with the wallet's answer (no redirect) the member's orders page opens and the cart closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class LoginResultRouterTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun theWalletsAnswerOpensTheOrdersAndClosesTheCart() {
        val app = RuntimeEnvironment.getApplication()
        WebViewSettings(app).webViewCacheEnabled = true
        ShoppingCartRouter(app).openShoppingCart()
        val intent = shadowOf(app).nextStartedActivity
        ShadowChoreographer.setPaused(true)
        ShadowChoreographer.setFrameDelay(Duration.ofMillis(16))
        val cart = Robolectric.buildActivity(ShoppingCartV2Activity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

        // the wallet's answer, as the launcher the cart opened it with hands it back
        (cart.launcherHolder.launcher as app.wallet.WalletSdkController).resultListener(WalletResult("PayResultSuccess", "", ""))

        assertTrue(cart.isFinishing)
        assertEquals(WebViewContentActivity::class.java.name, shadowOf(cart).nextStartedActivity.component?.className)
    }
}

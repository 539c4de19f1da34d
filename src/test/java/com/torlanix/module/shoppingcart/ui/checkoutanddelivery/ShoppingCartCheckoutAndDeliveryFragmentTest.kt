package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.modules.AnalyticsHolder
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import app.shoppingcart.service.ShoppingCartServiceImpl
import api.ApiClient
import backend.ShopBackend
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowDialog
import start.AppHost
import v4.PriceFormatter

/**
 * Job 28 (pay): on the checkout step, with the member's calculated cart in the cart session (member 1001:
 * pay type "Credit card" selected), the pay button starts the pay process for the cart; the shipping-fee
 * notice the backend answers is confirmed, and the pay page it names opens.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartCheckoutAndDeliveryFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openCart()
        val app = RuntimeEnvironment.getApplication()
        // the cart module, as NyApp loads it
        module.AnalyticsHolder.moduleProviders = listOf(ShoppingCartServiceImpl().apply { initialize(app) })
        // the member's cart (the cart page's load), then calculated, in the cart session as the cart screens keep it
        // (AbsShoppingCartDataActivity.loadCart)
        val cart = AnalyticsHolder.getInstance().shoppingCartManager()
        val service = endpoint.ApiClient.service
        cart.showError(service.getShoppingCart(AppConfig.getMinAppVersion(), AppConfig.getDefaultLocale(), null, null, null, AppConfig.getMaxPageSize()).blockingFirst())
        cart.showError(service.calculateShoppingCart(cart.getCartId(), AppConfig.getDefaultLocale()).blockingFirst())
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePayButtonStartsThePayProcessAndOpensThePayPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = ShoppingCartCheckoutAndDeliveryFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        val app = RuntimeEnvironment.getApplication()

        buttons(fragment.requireView()).single().performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() == null && shadowOf(app).peekNextStartedActivity() == null }
        // the backend's shipping-fee notice (the cart is under the free-shipping amount) is confirmed
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.performClick()
        StandInHosts.idleWhile { shadowOf(app).peekNextStartedActivity() == null }

        val started = shadowOf(app).nextStartedActivity
        val extras = started.extras
        val values = extras?.keySet()?.map { extras.get(it).toString() }.orEmpty() + listOfNotNull(started.dataString)
        assertTrue(values.toString(), values.any { it.contains("/Pay/Process?payPageId=") })
    }

    /** The cart emptied elsewhere once the checkout step is open: the pay button shows the backend's refusal, no pay page. */
    @Test
    fun payingACartEmptiedMeanwhileShowsTheBackendsRefusal() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = ShoppingCartCheckoutAndDeliveryFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        runBlocking {
            for ((salePageId, skuId) in listOf(1001 to 50011, 2001 to 60011)) {
                ApiClient.api().modifyShoppingCartItemQty(AppConfig.getShopId(), ModifyShoppingCartItemRequest(AppConfig.getShopId(), salePageId, skuId, 0))
            }
        }

        buttons(fragment.requireView()).single().performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        assertEquals("the cart is empty", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is android.widget.CompoundButton -> emptyList()
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}

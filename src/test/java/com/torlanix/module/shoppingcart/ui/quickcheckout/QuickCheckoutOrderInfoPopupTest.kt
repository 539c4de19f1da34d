package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.router.chain.InterceptorChain
import app.router4.ProviderRegistry
import app.routing.RouterService
import app.routing2.RouteRegistry
import app.salepage.ServiceType
import app.settings2.LocaleCurrencySettings
import app.shoppingcart.service.ShoppingCartServiceImpl
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import kotlinx.coroutines.runBlocking
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
import com.torlanix.nineyirouter.NyRouter
import com.torlanix.nineyirouter.NyRouterEngine
import com.torlanix.router.PackageRouteRegistry
import com.torlanix.web.WebViewContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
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
 * Job 29 (quick checkout): the order summary sheet the cart module makes (member 1001, two lines in the cart)
 * shows the member as the receiver and the cart's lines and total, with the currency symbol; its pay button asks for the payment URL
 * and opens it in the quick checkout's web page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class QuickCheckoutOrderInfoPopupTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openCart()
        val app = RuntimeEnvironment.getApplication()
        // the router with the app's and the cart module's route tables, as NyApp sets it up
        NyRouterEngine.appContext = app
        NyRouterEngine.routerService = RouterService(InterceptorChain(), ProviderRegistry())
        NyRouterEngine.initialized = true
        NyRouter.initialized = true
        RouteRegistry.routeTable.clear()
        val cartModule = ShoppingCartServiceImpl().apply { initialize(app) }
        (PackageRouteRegistry(app.packageName).getRoutes() + cartModule.getRouteConfig().getRoutes())
            .forEach { RouteRegistry.routeTable[it.routeKey] = it }
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theSheetShowsTheOrderAndItsPayButtonOpensThePaymentPage() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val popup = ShoppingCartServiceImpl().createOrderInfoPopup(ServiceType.Normal)
        popup.show(activity.supportFragmentManager, "QuickCheckoutOrderInfoPopup")
        StandInHosts.idleWhile { !popup.isAdded || popup.binding.totalPayment.text.isEmpty() || popup.viewModel.isLoading.value == true }

        val binding = popup.binding
        assertEquals("Lin Mei", binding.receiverName.text.toString())
        assertEquals("0912345678", binding.receiverPhone.text.toString())
        assertEquals(2, binding.productList.childCount)
        // the total and each line's price carry the shopper's currency symbol
        val symbol = PriceFormatter.currencySymbol()
        assertTrue(binding.totalPayment.text.toString(), binding.totalPayment.text.startsWith(symbol))
        val linePrice = binding.productList.getChildAt(0).findViewById<TextView>(app.resources.R.id.quick_checkout_product_price)!!
        assertTrue(linePrice.text.toString(), linePrice.text.startsWith(symbol))

        val app = RuntimeEnvironment.getApplication()
        binding.checkoutButton.performClick()
        StandInHosts.idleWhile { shadowOf(app).peekNextStartedActivity() == null }

        val started = shadowOf(app).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component?.className)
        val page = WebActivityArgs.fromBundle(started.extras!!)
        assertEquals("com.torlanix.base.router.args.QuickCheckoutWebFragment", page.url)
        val url = QuickCheckoutWebFragmentArgs.fromBundle(page.bundle!!).url
        assertTrue(url, url.contains("/Pay/Finish?TradesOrderGroupCode="))
    }

    /** The cart changed after the sheet read it: the pay button shows the backend's refusal, and its OK reads the order again. */
    @Test
    fun payingAnOrderChangedSinceTheSheetReadItShowsTheRefusalAndRereadsIt() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light)
        val popup = ShoppingCartServiceImpl().createOrderInfoPopup(ServiceType.Normal)
        popup.show(activity.supportFragmentManager, "QuickCheckoutOrderInfoPopup")
        StandInHosts.idleWhile { !popup.isAdded || popup.binding.totalPayment.text.isEmpty() || popup.viewModel.isLoading.value == true }
        val total = popup.binding.totalPayment.text.toString()
        // a third bottle of tea goes in the cart meanwhile
        runBlocking { ApiClient.api().modifyShoppingCartItemQty(AppConfig.getShopId(), ModifyShoppingCartItemRequest(AppConfig.getShopId(), 1001, 50011, 3)) }

        popup.binding.checkoutButton.performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("the order has changed; check it again", refusal.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
        refusal.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile { popup.binding.totalPayment.text.toString() == total }
        assertNotEquals(total, popup.binding.totalPayment.text.toString())
    }
}

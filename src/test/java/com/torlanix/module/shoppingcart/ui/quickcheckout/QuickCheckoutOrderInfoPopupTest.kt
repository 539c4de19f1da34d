package com.torlanix.module.shoppingcart.ui.quickcheckout

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.garvinor.GarviNorView
import app.intent.RouteFactory
import app.resources.R
import app.route.productPageRouteById
import com.torlanix.product.ProductPageActivity
import com.torlanix.product.sku.ProductSKUDialogFragment
import com.torlanix.ui.ProductBottomButton
import java.time.Duration
import app.api.StandInHosts
import app.api.StandInTest
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import kotlinx.coroutines.runBlocking
import com.torlanix.base.router.args.QuickCheckoutWebFragmentArgs
import com.torlanix.base.router.args.WebActivityArgs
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
 * Quick checkout: on the product page (sale page 1001, by its route, as the product cards open it), a bottle
 * added to the cart through the SKU sheet leaves the cart price hint, whose quick checkout (member 1001 has ordered
 * before) opens the order summary sheet: it shows the member as the receiver and the cart's lines and total, with the
 * currency symbol; its pay button asks for the payment URL and opens it in the quick checkout's web page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class QuickCheckoutOrderInfoPopupTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openSignedIn()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The order summary sheet as the shopper reaches it from the product page's add to the cart, once it has read the order. */
    private fun openSheet(): QuickCheckoutOrderInfoPopup {
        val application = RuntimeEnvironment.getApplication()
        RouteFactory.productPageRouteById(1001).navigate(application, null)
        val page = Robolectric.buildActivity(ProductPageActivity::class.java, shadowOf(application).nextStartedActivity).setup().get()
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        StandInHosts.idleWhile(30_000) { AppHost.settle(Duration.ofMillis(200)); views(page.window.decorView).none { it is ProductBottomButton && it.salePage != null } }
        views(page.window.decorView).filterIsInstance<ProductBottomButton>().single().addShoppingCartButton.performClick()
        StandInHosts.idleWhile { page.supportFragmentManager.fragments.filterIsInstance<ProductSKUDialogFragment>().singleOrNull()?.view?.let { "Single" in AppHost.texts(it) } != true }
        val sheet = page.supportFragmentManager.fragments.filterIsInstance<ProductSKUDialogFragment>().single().requireView()
        sheet.touchables.first { it is TextView && it.text == "Single" }.performClick()
        sheet.findViewById<View>(app.resource.ViewIds.layout_product_sku_confirm_btn).performClick()

        // the add's result: the cart price hint, on quick checkout for a member who has ordered before
        StandInHosts.idleWhile(20_000) { views(page.window.decorView).filterIsInstance<GarviNorView>().singleOrNull()?.isShown != true }
        val hint = views(page.window.decorView).filterIsInstance<GarviNorView>().single()
        assertTrue(views(hint).any { it is TextView && it.isShown && it.text == page.getString(R.string.cart_shopping_price_quick_checkout) })
        (hint.getChildAt(0)).performClick()
        StandInHosts.idleWhile { page.supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup") == null }
        val popup = page.supportFragmentManager.findFragmentByTag("QuickCheckoutOrderInfoPopup") as QuickCheckoutOrderInfoPopup
        StandInHosts.idleWhile { !popup.isAdded || popup.binding.totalPayment.text.isEmpty() || popup.viewModel.isLoading.value == true }
        return popup
    }

    @Test
    fun theSheetShowsTheOrderAndItsPayButtonOpensThePaymentPage() {
        val popup = openSheet()

        val binding = popup.binding
        assertEquals("Lin Mei", binding.receiverName.text.toString())
        assertEquals("0912345678", binding.receiverPhone.text.toString())
        // the cart's two lines, the bottle just added among them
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
        val popup = openSheet()
        val total = popup.binding.totalPayment.text.toString()
        // a fourth bottle of tea goes in the cart meanwhile
        runBlocking { ApiClient.api().modifyShoppingCartItemQty(AppConfig.getShopId(), ModifyShoppingCartItemRequest(AppConfig.getShopId(), 1001, 50011, 4)) }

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

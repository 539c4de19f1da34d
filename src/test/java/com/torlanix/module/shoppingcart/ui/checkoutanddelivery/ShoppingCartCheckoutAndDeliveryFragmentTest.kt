package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import api.ApiClient
import app.api.StandInHosts
import app.api.StandInTest
import app.navigator.AppNavigator
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyActivity
import com.torlanix.module.shoppingcart.ui.payready.PayReadyFragment
import kotlinx.coroutines.runBlocking
import okhttp3.Request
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
import shipping.radio.ShippingRadioView
import start.AppHost

/**
 * Checkout and pay: from the cart (the bottom bar's cart link), the cart page's next step opens the
 * checkout step with the cart's pay type selected, where the shopper picks the shipping type, the pay type and the
 * pickup store; its pay button starts the pay process for the cart, the
 * shipping-fee notice the backend answers is confirmed, and the pay page opens in the app on the pay link, which
 * ends at the shop's finish page of the order it placed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartCheckoutAndDeliveryFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = AppHost.openSignedIn()
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
    }

    @After
    fun stopBackend() = backend.stop()

    /** The cart page's next step tapped: the checkout step, once its pay button works. */
    private fun openCheckoutStep(): ShoppingCartCheckoutAndDeliveryFragment {
        val cart = AppHost.openLink<ShoppingCartActivity> { AppNavigator.openShoppingCart().navigate(it) }
        StandInHosts.idleWhile { AppHost.texts(cart.window.decorView).none { it.startsWith("× ") } }
        cart.findViewById<View>(shoppingcart.R.id.shoppingcart_daldenex_checkout).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val step = cart.supportFragmentManager.findFragmentById(shoppingcart.R.id.shoppingcart_content_frame) as ShoppingCartCheckoutAndDeliveryFragment
        StandInHosts.idleWhile { !payButton(step).isEnabled }
        return step
    }

    private fun payButton(step: ShoppingCartCheckoutAndDeliveryFragment): Button = buttons(step.requireView()).single()

    @Test
    fun thePayButtonOpensThePayPageThatEndsAtTheOrdersFinishPage() {
        val app = RuntimeEnvironment.getApplication()
        val step = openCheckoutStep()

        payButton(step).performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        // the backend's shipping-fee notice (the cart is under the free-shipping amount) is confirmed
        val notice = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(notice.findViewById<TextView>(android.R.id.message)!!.text.startsWith("A shipping fee of NT$"))
        notice.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        StandInHosts.idleWhile { shadowOf(app).peekNextStartedActivity() == null }

        val link = shadowOf(app).nextStartedActivity
        assertEquals(PayReadyActivity::class.java.name, app.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val payPage = Robolectric.buildActivity(PayReadyActivity::class.java, link).setup().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val web = payPage.supportFragmentManager.fragments.filterIsInstance<PayReadyFragment>().single().getWebView()!!
        val loaded = shadowOf(web).lastLoadedUrl
        assertTrue(loaded, loaded.contains("/Pay/Process?payPageId="))

        // the page as the web view follows it: the order is placed and the shop's finish page of that order shows
        val page = StandInHosts.memberRetrofit(backend).callFactory().newCall(Request.Builder().url(loaded).build()).execute()
        val code = page.request.url.queryParameter("TradesOrderGroupCode")!!
        assertEquals("/Pay/Finish", page.request.url.encodedPath)
        val html = page.body!!.string()
        assertTrue(html, "Order $code" in html && "Oolong Tea 500ml x 2" in html)
    }

    /** The cart emptied elsewhere once the checkout step is open: the pay button shows the backend's refusal, no pay page. */
    @Test
    fun payingACartEmptiedMeanwhileShowsTheBackendsRefusal() {
        val step = openCheckoutStep()
        runBlocking {
            for ((salePageId, skuId) in listOf(1001 to 50011, 2001 to 60011)) {
                ApiClient.api().modifyShoppingCartItemQty(AppConfig.getShopId(), ModifyShoppingCartItemRequest(AppConfig.getShopId(), salePageId, skuId, 0))
            }
        }

        payButton(step).performClick()
        StandInHosts.idleWhile { ShadowDialog.getLatestDialog() !is AlertDialog }
        assertEquals("the cart is empty", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity())
    }

    /**
     * The step's rows are the shopper's choices: another shipping type's row (overseas, to Japan) and another pay type
     * (cash on delivery) become the cart's, as the backend calculates it again; a pickup store tapped becomes the
     * member's store the cart is picked up at.
     */
    @Test
    fun theShopperPicksTheShippingTypeThePayTypeAndThePickupStore() {
        val step = openCheckoutStep()
        fun cart() = step.mPresenter.getShoppingCart().shoppingCartData!!
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())
        fun radio(text: String) = views(step.requireView()).filterIsInstance<RadioButton>().single { it.text.toString().startsWith(text) }

        views(step.requireView()).filterIsInstance<ShippingRadioView>().single { "Japan" in AppHost.texts(it) }.performClick()
        StandInHosts.idleWhile { cart().selectedCheckoutShippingTypeGroup?.shippingProfileTypeDef != "Oversea" }
        assertEquals("Japan", cart().selectedCheckoutShippingTypeGroup!!.deliveryTypeList.single().typeName)

        radio("Cash on delivery").performClick()
        StandInHosts.idleWhile { cart().selectedCheckoutPayTypeGroup?.statisticsTypeDef != "CashOnDelivery" }
        assertTrue(radio("Cash on delivery").isChecked && !radio("Credit card").isChecked)

        radio("Taichung Store").performClick()
        val store = Request.Builder().url("https://${backend.hostAndPort()}/webapi/shops/1/member-selected-retail-store").build()
        fun selectedStore() = StandInHosts.memberRetrofit(backend).callFactory().newCall(store).execute().body!!.string()
        StandInHosts.idleWhile { "\"LocationId\":702" !in selectedStore() }
        assertTrue(selectedStore(), "\"LocationId\":702" in selectedStore())
    }

    private fun buttons(view: View): List<Button> = when (view) {
        is android.widget.CompoundButton -> emptyList()
        is Button -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { buttons(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/*
 * Puts the member's cart into the shopping-cart manager before each test. Each test then hosts
 * ShoppingCartCheckoutAndDeliveryFragment in a bare CartHost activity. Once the total-payment text
 * is filled, it reads seven summary TextViews by their IdRes2 ids and compares them with the
 * expected texts as one ordered list, so both the values and their order are checked.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.api.StandInHosts
import start.SignedInTest
import app.modules.AnalyticsHolder
import app.settings.AppConfig
import app.shoppingcart.service.IdRes2
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Checkout step: under the shipping rows, the cart's summary (SummaryLayout) shows the member's
 * calculated cart: the products' total, home delivery's fee with what the cart lacks for free shipping, and the
 * total to pay.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SummaryLayoutTest : SignedInTest() {
    @Before
    fun startApp() {
        val cart = AnalyticsHolder.getInstance().shoppingCartManager()
        val service = endpoint.ApiClient.service
        // blockingFirst makes the fetch synchronous, so the cart is in the manager before any
        // activity or fragment is built.
        cart.showError(service.getShoppingCart(AppConfig.getMinAppVersion(), AppConfig.getDefaultLocale(), null, null, null, AppConfig.getMaxPageSize()).blockingFirst())
    }

    /**
     * The expected numbers follow from the cart: $159.00 is 99.00 of products plus the 60.00 fee,
     * and $401.00 is the 500 free-shipping amount minus 99.
     */
    @Test
    fun theCheckoutStepSummarizesTheCalculatedCart() {
        val host = Robolectric.buildActivity(CartHost::class.java).setup().get()
        // The FrameLayout's id 1 is the container the fragment is added to, and the root under
        // which the summary ids are looked up.
        host.setContentView(FrameLayout(host).apply { id = 1 })
        // commitNow attaches the fragment's view at once, so findViewById can reach it straight
        // after.
        host.supportFragmentManager.beginTransaction().add(1, ShoppingCartCheckoutAndDeliveryFragment()).commitNow()
        val content = host.findViewById<View>(1)
        fun text(id: Int) = content.findViewById<TextView>(id)!!.text.toString()
        // The summary fills in after the cart loads; an empty total-payment text means it has not
        // been drawn yet.
        StandInHosts.idleWhile { text(IdRes2.shipping_summary_shipping_totalpayment).isEmpty() }

        // member 1001's cart: 99.00 of products (2 sale pages), under the 500 free-shipping amount: home delivery's 60
        assertEquals(listOf("$99.00", "Shipping fee", "$60.00", "$401.00 more for free shipping", "2 items", "$159.00", "Charged in TWD"), listOf(
            text(IdRes2.shipping_delivery_summary_totalprice),
            text(IdRes2.shipping_delivery_summary_shipping_fee_title),
            text(IdRes2.shipping_delivery_summary_shipping_fee_normal),
            text(IdRes2.shipping_delivery_summary_shipping_fee_normal_buy_more),
            text(IdRes2.shipping_summary_total_qty),
            text(IdRes2.shipping_summary_shipping_totalpayment),
            text(IdRes2.shipping_summary_currency_desc),
        ))
    }

    /**
     * A subclass that adds nothing, giving the test an AbsShoppingCartDataActivity it can build
     * and host the fragment in.
     */
    class CartHost : AbsShoppingCartDataActivity()
}

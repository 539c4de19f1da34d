package com.torlanix.module.shoppingcart.ui.daldenex

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.deeplink.ShoppingCartRouter
import app.modules.AnalyticsHolder
import backend.ShopBackend
import com.torlanix.module.shoppingcart.ui.ShoppingCartActivity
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
import start.AppHost
import v4.PriceFormatter

/**
 * Job 24 (cart): the cart screen (member 1001's cart) shows the cart page its presenter renders: one row a line
 * (title, quantity and price, the line's total) and the footer's total to pay, the lines after the discounts.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartDaldeNexFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theCartPageListsTheLinesAndTheTotalToPay() {
        val app = RuntimeEnvironment.getApplication()
        ShoppingCartRouter(app).openShoppingCartFor("Normal")
        val activity = Robolectric.buildActivity(ShoppingCartActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val total = { activity.findViewById<TextView>(shoppingcart.R.id.footer_total_payment)?.text?.toString().orEmpty() }
        StandInHosts.idleWhile { total().isEmpty() || texts(activity.window.decorView).none { it.startsWith("× ") } }

        val cart = AnalyticsHolder.getInstance().shoppingCartManager().getShoppingCart()!!.shoppingCartData
        val shown = texts(activity.findViewById(shoppingcart.R.id.shoppingcart_daldenex_list))
        for (line in cart.salePageGroupList.flatMap { it.telreMex }) {
            assertTrue(shown.toString(), line.title in shown)
            assertTrue(shown.toString(), PriceFormatter.format(line.totalPayment).apply { showSymbol = true }.toString() in shown)
        }
        val toPay = cart.totalPayment.subtract(cart.totalFee)
        assertEquals(PriceFormatter.format(toPay).apply { showSymbol = true }.toString(), total())
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> if (view.isShown) listOf(view.text.toString()) else emptyList()
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}

/*
 * Before each test, fetches the member's cart and then calculates it by the cart id the manager
 * now holds, handing both answers to the cart manager. The first two tests open
 * ShoppingCartDeliveryOtherOptionActivity with selected_position 0 and lay its RecyclerView out so
 * rows exist as children. They then read each row's name and radio state; the second also confirms
 * and reloads the cart through CartHost.loadCart to check what was saved. The third test hosts the
 * checkout fragment and follows home delivery's link.
 */
package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.shoppingcartotheroptions

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import start.SignedInTest
import app.modules.AnalyticsHolder
import app.settings.AppConfig
import app.shoppingcart.service.IdRes2
import app.errorcode.ErrorSerialFormat
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import com.torlanix.module.shoppingcart.ui.AbsShoppingCartDataActivity
import com.torlanix.module.shoppingcart.ui.checkoutanddelivery.ShoppingCartCheckoutAndDeliveryFragment
import session.CartErrorCallback
import session.CartLoadCallback
import shipping.radio.ShippingRadioView
import java.math.BigDecimal
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/**
 * Delivery options: with the member's calculated cart in the cart session, home delivery's other
 * options page lists its delivery types (the selected one checked); a tap picks another, and the confirm saves it
 * for the cart's next calculation; the checkout step's home delivery row links to the page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartDeliveryOtherOptionActivityTest : SignedInTest() {
    @Before
    fun startApp() {
        val cart = AnalyticsHolder.getInstance().shoppingCartManager()
        val service = endpoint.ApiClient.service
        cart.showError(service.getShoppingCart(AppConfig.getMinAppVersion(), AppConfig.getDefaultLocale(), null, null, null, AppConfig.getMaxPageSize()).blockingFirst())
        // The calculation uses the cart id from the fetch just before it, so the two calls must
        // stay in this order.
        cart.showError(service.calculateShoppingCart(cart.getCartId(), AppConfig.getDefaultLocale()).blockingFirst())
    }

    @Test
    fun homeDeliveryListsItsOptionsAndATapPicksOne() {
        // Position 0 is home delivery's place in the checkout step's shipping list, the same value
        // the last test expects the row's link to send.
        val intent = Intent().putExtra("selected_position", 0)
        val activity = Robolectric.buildActivity(ShoppingCartDeliveryOtherOptionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(IdRes2.shoppingcart_other_options_recyclerview)!!
        // measure(0, 0) asks for an unspecified size, and layout at 1080×1920 makes the
        // RecyclerView create its row views; without it getChildAt returns null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        fun row(i: Int) = list.getChildAt(i)
        fun name(i: Int) = row(i).findViewById<TextView>(IdRes2.other_option_displayname)!!.text.toString()
        fun checked(i: Int) = row(i).findViewById<RadioButton>(IdRes2.other_option_radiobtn)!!.isChecked
        // Home delivery has two delivery types here, and the first (index 0) starts checked.
        assertEquals(2, list.adapter!!.itemCount)
        assertEquals(listOf("Home delivery", "Express delivery"), listOf(name(0), name(1)))
        assertEquals(listOf(true, false), listOf(checked(0), checked(1)))

        row(1).performClick()
        // Laid out again so the rows show the check state after the click before they are read.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        assertEquals(listOf(false, true), listOf(checked(0), checked(1)))
    }

    /** The confirm saves the pick (ActionClickListener kind 0) and closes; the cart's next calculation ships by it. */
    @Test
    fun confirmSavesThePickForTheNextCalculation() {
        val intent = Intent().putExtra("selected_position", 0)
        val activity = Robolectric.buildActivity(ShoppingCartDeliveryOtherOptionActivity::class.java, intent).setup().get()
        val list = activity.findViewById<RecyclerView>(IdRes2.shoppingcart_other_options_recyclerview)!!
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)
        // Child 1 is "Express delivery", as the previous test shows.
        list.getChildAt(1).performClick()
        activity.findViewById<View>(IdRes2.shoppingcart_other_options_bottom_confirm)!!.performClick()
        // isFinishing shows the confirm closed the activity.
        assertTrue(activity.isFinishing)

        // the cart screens' next load (AbsShoppingCartDataActivity.loadCart)
        var loaded: ShoppingCartV4? = null
        // create() is enough to call loadCart; the activity is never started or shown.
        Robolectric.buildActivity(CartHost::class.java).create().get().loadCart(
            object : CartLoadCallback {
                override fun onCartLoaded(shoppingCart: ShoppingCartV4) { loaded = shoppingCart }
            },
            object : CartErrorCallback {
                // A load failure becomes an assertion error at once, rather than leaving the wait
                // below running while loaded stays null.
                override fun onFailure(serviceType: ErrorSerialFormat.ServiceHost, errorMessage: String, throwable: Throwable?) =
                    throw AssertionError(errorMessage, throwable)
            },
        )
        // The callback runs once the asynchronous load answers.
        StandInHosts.idleWhile { loaded == null }
        val data = loaded!!.shoppingCartData!!
        val home = data.checkoutType!!.displayShippingTypeList!![0]
        // The selection has moved from home delivery's first type to its second.
        assertEquals(listOf(false, true), home.deliveryTypeList.map { it.isSelected })
        assertEquals("Express delivery", data.selectedCheckoutShippingTypeGroup!!.deliveryTypeList.single().typeName)
        // compareTo ignores scale, so 120 matches a fee of 120.00 where BigDecimal.equals would
        // not.
        assertEquals(0, BigDecimal(120).compareTo(data.totalFee))
    }

    /** The checkout step's shipping rows (ShippingRadioView): home delivery's other-options link opens its options page. */
    @Test
    fun theCheckoutStepsHomeDeliveryRowLinksToItsOptions() {
        val host = Robolectric.buildActivity(CartHost::class.java).setup().get()
        host.setContentView(FrameLayout(host).apply { id = 1 })
        host.supportFragmentManager.beginTransaction().add(1, ShoppingCartCheckoutAndDeliveryFragment()).commitNow()
        val content = host.findViewById<View>(1)
        // The shipping rows appear only after the fragment's cart loads.
        StandInHosts.idleWhile { rows(content).isEmpty() }

        val home = rows(content).first()
        assertEquals("Home delivery", home.findViewById<TextView>(IdRes2.shipping_radio_displayname)!!.text.toString())
        home.findViewById<View>(IdRes2.shipping_radio_other_option)!!.performClick()
        // The started intent is only recorded on the host's shadow; nothing is launched.
        val started = shadowOf(host).nextStartedActivity
        assertEquals(ShoppingCartDeliveryOtherOptionActivity::class.java.name, started.component?.className)
        // The default -1 tells a missing extra apart from a sent position 0.
        assertEquals(0, started.getIntExtra("selected_position", -1))
    }

    /**
     * Collects ShippingRadioViews depth-first in layout order and does not search inside a
     * ShippingRadioView it finds.
     */
    private fun rows(view: View): List<ShippingRadioView> = when (view) {
        is ShippingRadioView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { rows(view.getChildAt(it)) }
        else -> emptyList()
    }

    class CartHost : AbsShoppingCartDataActivity()
}

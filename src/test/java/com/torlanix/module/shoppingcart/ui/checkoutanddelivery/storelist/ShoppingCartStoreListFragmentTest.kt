package com.torlanix.module.shoppingcart.ui.checkoutanddelivery.storelist

import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.api.StandInTest
import app.shoppingcart.service.IdRes2
import app.shoppingcart.service.StringResourceIds
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Pickup store: the cart's store list shows the shop's pickup stores, a page at a time, from the backend. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShoppingCartStoreListFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startBackend() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePickupStoresShowWithTheirAddressAndHours() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        activity.supportFragmentManager.beginTransaction().add(1, ShoppingCartStoreListFragment()).commitNow()
        val list = activity.findViewById<RecyclerView>(IdRes2.shoppingcart_storelist_recyclerview)!!
        // The stores arrive asynchronously; an empty adapter means the answer has not been bound
        // yet.
        StandInHosts.idleWhile { list.adapter!!.itemCount == 0 }
        // Without a measure and a layout the RecyclerView creates no row views, and getChildAt(0)
        // would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 1920)

        // of the demo shop's two stores only the Taipei one takes pickups
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        // The title is built from the same string resource, with the city and the store name as
        // its arguments, so the check holds whatever the resource's wording is.
        assertEquals(activity.getString(StringResourceIds.shoppingcart_store_title, "Taipei", "Taipei Main Store"),
            row.findViewById<TextView>(IdRes2.store_info_name)!!.text.toString())
        assertEquals("1 Zhongshan Rd", row.findViewById<TextView>(IdRes2.store_info_address)!!.text.toString())
        // Each hours text is its label string followed directly by the hours, with nothing in
        // between.
        assertEquals(activity.getString(StringResourceIds.shoppingcart_store_normal_time) + "10:00-21:00",
            row.findViewById<TextView>(IdRes2.store_info_normal_time)!!.text.toString())
        assertEquals(activity.getString(StringResourceIds.shoppingcart_store_weekend_time) + "10:00-22:00",
            row.findViewById<TextView>(IdRes2.store_info_weekend_time)!!.text.toString())
    }
}

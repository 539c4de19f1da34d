package com.torlanix.module.coupon.ui.product

import app.api.StandInHosts
import app.api.StandInTest
import app.intent.RouteFactory
import app.salepage.SalePage2
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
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
import viewholder.CategoryView

/**
 * Job 35 (the products a coupon applies to): the coupon product route (RouteFactory.couponProductRoute,
 * as the coupon list and a coupon's products link open it) starts CouponProductActivity, whose
 * CouponProductFragment loads coupon 402 (none left to collect) and then its categories and products
 * from the stand-in: the list shows the category row with the product count and the coupon's products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CouponProductActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openSignedIn() }

    @After
    fun stop() = backend.stop()

    @Test
    fun thePageListsTheCouponsProducts() {
        val app = RuntimeEnvironment.getApplication()
        RouteFactory.couponProductRoute(402L, "arg_from_other", 0L).navigate(app, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CouponProductActivity::class.java.name, intent.component?.className)

        val activity = Robolectric.buildActivity(CouponProductActivity::class.java, intent).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<CouponProductFragment>().single()
        fun products() = page.adapter.items.filter { it.itemType == 2 }.map { (it.itemData as SalePage2).title }
        StandInHosts.idleWhile(20_000) { products().isEmpty() }
        assertEquals(listOf("Oolong Tea 500ml", "Green Tea 500ml", "Cold Brew Coffee", "Sea Salt Crackers"), products())

        // the category row as the list draws it
        val list = page.view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(coupon.util.ResId.recycler_view)
        val category = page.adapter.createViewHolder(list, page.adapter.getItemViewType(1)) as CategoryView
        page.adapter.bindViewHolder(category, 1)
        assertEquals("4 products", category.countViewLazy.value.text.toString())
    }
}

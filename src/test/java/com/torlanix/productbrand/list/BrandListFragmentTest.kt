/*
 * Starts the app with its backend before each test and stops that backend after it, so each run
 * gets its own backend whose data supplies the brands. The test navigates the route against the
 * application, builds the holder activity from the intent that navigation started, then reads the
 * brand list from the page's view model, waiting until it is filled.
 */
package com.torlanix.productbrand.list

import android.app.Application
import app.api.StandInHosts
import app.api.StandInTest
import backend.ShopBackend
import brand.list.BrandListItem
import com.torlanix.ContentFragmentHolderActivity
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
import route.contentRedirectRoute
import start.AppHost

/** The A-Z brand list's route, hosted as the app hosts fragment routes (contentRedirectRoute), opens the list, which holds the shop's brands under their index letter. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class BrandListFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun listsTheBrandsUnderTheirLetter() {
        val app: Application = RuntimeEnvironment.getApplication()
        contentRedirectRoute("com.torlanix.base.router.args.brands.BrandListFragment").navigate(app, null)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<BrandListFragment>().single()
        val list = page.brandListViewModel.brandList
        // The list fills only after the backend answers, so the app keeps running while it is
        // empty, with 20_000 passed as idleWhile's limit.
        StandInHosts.idleWhile(20_000) { list.value.isEmpty() }

        // Headers and brands flatten into one list of strings, so each letter comes just before
        // its own brands.
        val rows = list.value.map {
            when (it) {
                is BrandListItem.HeaderItem -> it.index
                is BrandListItem.BrandItem -> it.brand.displayName
            }
        }
        assertEquals(listOf("B", "Bean Works", "C", "Crunch House", "L", "Leaf & Co."), rows)
    }
}

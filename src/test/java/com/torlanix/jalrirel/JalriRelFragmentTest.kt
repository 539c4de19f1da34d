/*
 * Opens a board work's page through AppNavigator with a work id and a staff id, against a backend
 * started before each test and stopped after it. Each test builds the
 * ContentFragmentHolderActivity the navigator started, takes its one JalriRelFragment and polls
 * until the load shows, either a known product name in the item list or the empty view. W1 with S1
 * is served with products; W9 with S9 is not known to the shop.
 */
package com.torlanix.jalrirel

import android.app.Application
import org.robolectric.RuntimeEnvironment
import app.api.StandInHosts
import app.api.StandInTest
import app.navigation.AppNavigator
import androidx.core.view.isVisible
import backend.ShopBackend
import com.torlanix.ContentFragmentHolderActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** A board work's page shows the products tagged in the work, as the backend stand-in serves them. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class JalriRelFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun showsTheTaggedProducts() {
        val app: Application = RuntimeEnvironment.getApplication()
        // as the boards' list opens a work
        AppNavigator.buildJalriRel("W1", "S1").launch(app)
        // launch goes through the application context, so the intent is read from the
        // application's shadow.
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<JalriRelFragment>().single()
        val list = page.singleItemListView.value
        // The wait ends once "Oolong Tea 500ml" appears among the list's texts, so the products
        // have loaded.
        StandInHosts.idleWhile(20_000) { AppHost.texts(list).none { it == "Oolong Tea 500ml" } }

        val texts = AppHost.texts(list)
        // Keeping only texts ending in "500ml" leaves out the rows' other texts, and the order
        // checks that the products appear as served.
        assertEquals(listOf("Oolong Tea 500ml", "Green Tea 500ml"), texts.filter { it.endsWith("500ml") })
    }

    /** A work's link whose staff member the shop does not know: DetailStateObserver shows the empty view in the page's place. */
    @Test
    fun anUnknownWorksLinkShowsTheEmptyView() {
        val app: Application = RuntimeEnvironment.getApplication()
        AppNavigator.buildJalriRel("W9", "S9").launch(app)
        val activity = Robolectric.buildActivity(ContentFragmentHolderActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<JalriRelFragment>().single()
        // The wait ends when the empty view becomes visible, or when the 20_000 limit passes.
        StandInHosts.idleWhile(20_000) { !page.emptyView.value.isVisible }

        assertTrue(page.emptyView.value.isVisible)
        // The empty view takes the scroll view's place, so the scroll view is hidden.
        assertFalse(page.scrollView.value.isVisible)
    }
}

package com.torlanix.cms

import android.content.Intent
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.cms.view.CmsAdapter
import backend.ShopBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** A custom page's search module shows its search bar, and a tap on it opens the search page. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CmsSearchBarTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun searchBarOpensTheSearchPage() {
        val page = StandInHosts.openCustomPage("spring-sale")
        val list = page.mCmsView.recyclerView

        // The search row must sit at adapter position 0; the holder lookup below uses the same
        // position.
        assertEquals(CmsAdapter.TYPE_SEARCH, page.mCmsView.adapter.getItemViewType(0))
        val bar = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Search the spring sale", bar.findViewById<TextView>(app.resource.ViewIds.cms_search_module_text).text.toString())

        bar.performClick()
        // Read from the application's shadow rather than the page activity's, so the bar's start
        // is expected to be recorded on the application.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        // the search page is opened for the bar's shipping type
        assertEquals("Home", intent.getStringExtra("keyword"))
    }
}

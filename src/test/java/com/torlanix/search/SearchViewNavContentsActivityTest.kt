package com.torlanix.search

import android.content.Intent
import android.view.View
import app.api.StandInHosts
import app.api.StandInTest
import backend.ShopBackend
import com.torlanix.search.result.SearchResultFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** Job 16, the search results: a keyword that no product holds shows the results page's empty state. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchViewNavContentsActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun open() {
        backend = AppHost.openApp()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aKeywordNoProductHoldsShowsTheEmptyResults() {
        val intent = Intent(RuntimeEnvironment.getApplication(), SearchViewNavContentsActivity::class.java)
            .putExtra("com.torlanix.searchview.SEARCH_KEYWORD", "zzz")
        val activity = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, intent).setup().get()
        val results = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
        StandInHosts.idleWhile { results.noResultLayout.visibility != View.VISIBLE }
        assertEquals(View.VISIBLE, results.noResultLayout.visibility)
    }
}

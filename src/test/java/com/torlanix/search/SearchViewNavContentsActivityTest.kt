package com.torlanix.search

import android.view.View
import app.api.StandInHosts
import app.api.StandInTest
import app.navigation.AppNavigator
import app.resource.StringResources
import backend.ShopBackend
import com.torlanix.search.result.SearchResultFragment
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

/**
 * Job 16, the search results: a keyword that products hold, searched as the search page's keyword tap sends it
 * (AppNavigator.openSearchResults), shows the results page at phone size with its count row and those products.
 */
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
    fun aKeywordShowsItsCountAndProducts() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        AppNavigator.openSearchResults(app, "tea", null, null, false)
        val activity = Robolectric.buildActivity(SearchViewNavContentsActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        val results = activity.supportFragmentManager.fragments.filterIsInstance<SearchResultFragment>().single()
        val list = results.productListLayout
        StandInHosts.idleWhile { (list.adapter?.itemCount ?: 0) < 3 }
        val screen = activity.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 2400)

        val texts = AppHost.texts(list)
        val count = activity.getString(StringResources.search_salepage_count_head) + "2" + activity.getString(StringResources.search_salepage_count_end)
        assertEquals(texts.toString(), count, texts.first())
        assertTrue(texts.toString(), texts.containsAll(listOf("Oolong Tea 500ml", "Green Tea 500ml")))
    }
}

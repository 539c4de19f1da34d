package com.torlanix.search

import android.graphics.Rect
import android.view.View.MeasureSpec
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.model.item.HistoryItem2
import app.model.item.SearchTagItem
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resources.R
import app.settings.CmsConfig
import app.toolbar.ToolbarAttacherImpl
import backend.ShopBackend
import com.torlanix.ui.StackLayout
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
import toolbar.ToolbarDelegate

/**
 * The search page: it lists the shop's popular keywords from the backend, suggests the keywords
 * holding the typed text, and a tapped keyword opens its search results.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class SearchPageFragmentTest : StandInTest() {
    /**
     * Started in startApp and stopped after each test.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        // the page's analytics log to Firebase, as NyApp's start sets it up
        AppHost.startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        // the toolbar's theming, as NyApp's start sets it
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        // CMS settings are read from their own shared-preferences file, and defaultHasCms is
        // turned off.
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun thePageShowsPopularKeywordsSuggestsAndOpensTheResults() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The container's id 1 is the one the fragment is added to, and commitNow attaches it at
        // once so its adapter can be polled.
        activity.setContentView(FrameLayout(activity).apply { id = 1 })
        val fragment = SearchPageFragment()
        activity.supportFragmentManager.beginTransaction().add(1, fragment).commitNow()
        // The looper runs until the backend's popular keywords arrive as a SearchTagItem.
        StandInHosts.idleWhile { fragment.adapter.items.none { it is SearchTagItem } }

        val list = activity.requireViewById<androidx.recyclerview.widget.RecyclerView>(R.id.search_recyclerview)
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at 1080×1920 before the tag layout inside it can be found.
        list.measure(MeasureSpec.makeMeasureSpec(1080, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(1920, MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val tags = list.findViewById<StackLayout>(R.id.search_hotsuggest_layout)
        val keywords = (0 until tags.childCount).map { (tags.getChildAt(it) as TextView).text.toString() }
        assertEquals(listOf("tea", "coffee", "crackers"), keywords)
        // each keyword shows whole, not cut by the tags' box
        val shown = Rect()
        // The view must be visible, and its visible height must equal its full height, so no part
        // of it is cut off.
        assertTrue(tags.getChildAt(0).getGlobalVisibleRect(shown))
        assertEquals(tags.getChildAt(0).height, shown.height())

        // single() fails unless the toolbar holds exactly one SearchView among its direct
        // children.
        val searchView = activity.requireViewById<Toolbar>(R.id.toolbar).let { toolbar ->
            (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<SearchView>().single()
        }
        // Passing false changes only the query text, so suggestions appear and no search is
        // submitted.
        searchView.setQuery("tea", false)
        StandInHosts.idleWhile { fragment.adapter.items.none { it is HistoryItem2 } }
        // The typed text comes first, followed by the product names that contain it.
        assertEquals(
            listOf("tea", "Oolong Tea 500ml", "Green Tea 500ml"),
            fragment.adapter.items.filterIsInstance<HistoryItem2>().map { it.text },
        )

        // Child 1 is "coffee" in the order asserted above, so the started activity must carry
        // "coffee" as its keyword extra.
        tags.getChildAt(1).performClick()
        val results = shadowOf(activity).nextStartedActivity
        assertEquals(SearchViewNavContentsActivity::class.java.name, results.component!!.className)
        assertEquals("coffee", results.getStringExtra("com.torlanix.searchview.SEARCH_KEYWORD"))
    }
}

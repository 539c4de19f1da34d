package com.torlanix.search

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import app.api.StandInHosts
import app.api.StandInTest
import app.navigation.AppNavigator
import app.resource.StringResources
import app.resource.ViewIds
import app.search.DefaultSortOrderFactory
import backend.ShopBackend
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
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
 * The search results: a keyword that products hold, searched as the search page's keyword tap sends it
 * (AppNavigator.openSearchResults), shows the results page at phone size with its count row and those products,
 * under its sort and filter bar, its sort button naming the order. Their filter sheet: a shipping type ticked
 * and confirmed narrows the results (Oolong Tea ships at home only); opened again, it shows the type ticked, and a tag
 * ticked instead (Taiwan: Oolong Tea) narrows them to its products.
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
        assertEquals(activity.getString(DefaultSortOrderFactory().getSearchTags().first().resourceId), results.orderByButton.text.toString())
        // the sort and filter bar (with its count row) lies over the list's top gap alone: the first product (after the
        // list's count row) starts under it
        val top = { view: View -> IntArray(2).also(view::getLocationInWindow)[1] }
        assertTrue("bar ends at ${top(results.tabBar) + results.tabBar.height}, product at ${top(list.getChildAt(1))}",
            top(list.getChildAt(1)) >= top(results.tabBar) + results.tabBar.height)

        val teas = {
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
            screen.layout(0, 0, 1080, 2400)
            AppHost.texts(list).filter { it.endsWith("Tea 500ml") }
        }
        StandInHosts.idleWhile { results.searchViewModel.selectedTags.value == null }
        filterWith(results) { sheet -> tap(sheet, "Overseas delivery") }
        StandInHosts.idleWhile { teas() != listOf("Green Tea 500ml") }
        assertEquals(listOf("Green Tea 500ml"), teas())

        filterWith(results) { sheet ->
            assertTrue(find(sheet, "Overseas delivery")!!.isChecked)
            tap(sheet, "Overseas delivery")
            tap(sheet, "Taiwan")
        }
        StandInHosts.idleWhile { teas() != listOf("Oolong Tea 500ml") }
        assertEquals(listOf("Oolong Tea 500ml"), teas())
    }

    /** Opens the results' filter sheet from its filter button, makes the [choose]s once its sections show, and confirms. */
    private fun filterWith(results: SearchResultFragment, choose: (View) -> Unit) {
        results.filterText.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = (results.childFragmentManager.findFragmentByTag("TagFilter") as SearchFilterBottomSheetDialogFragment).requireView()
        StandInHosts.idleWhile { find(sheet, "Taiwan") == null || find(sheet, "Overseas delivery") == null }
        choose(sheet)
        sheet.findViewById<View>(ViewIds.product_filter_confirm_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Taps the sheet's choice [text] (its rows laid out anew). */
    private fun tap(sheet: View, text: String) {
        find(sheet, text)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sheet's choice showing [text], its rows laid out tall enough for all. */
    private fun find(sheet: View, text: String): CompoundButton? {
        sheet.findViewById<View>(ViewIds.product_filter_recycler_view)?.run {
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 5_000)
        }
        fun find(view: View): CompoundButton? = when (view) {
            is CompoundButton -> view.takeIf { it.text.toString() == text }
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(sheet)
    }
}

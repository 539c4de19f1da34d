package app.cms.viewholder

import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import app.api.StandInTest
import app.cms.view.CmsAdapter
import app.resource.ViewIds
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.web.WebViewContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** The home page's quick entries show their texts on one page, and a tap on one opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CmsQuickEntryTest : StandInTest() {
    /**
     * Set by AppHost.openApp in startApp and stopped after each test.
     */
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun entryTapOpensItsLink() {
        val home = StandInHosts.openHomePage()
        val adapter = home.cmsView.adapter
        val list = home.cmsView.recyclerView

        // single throws if there is no quick-entry row or more than one, so the test also checks
        // that exactly one is present.
        val row = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == CmsAdapter.TYPE_QUICK_ENTRY }
        // findViewHolderForAdapterPosition gives null for a position that is not laid out; the
        // cast then fails.
        val holder = list.findViewHolderForAdapterPosition(row) as CmsQuickEntryViewHolder
        val pager = holder.itemView.findViewById<InfinityViewPager>(ViewIds.cmsQuickEntryViewPager)
        // A count of 1 means all the entries fit on one pager page.
        assertEquals(1, pager.adapter!!.count)
        val titles = ArrayList<TextView>()
        // The walk is depth-first in child order, so the titles come out in layout order.
        collectTitles(pager, titles)
        assertEquals(listOf("Tea", "Coffee", "Snacks"), titles.map { it.text.toString() })

        (titles[1].parent as View).performClick()
        // the stand-in's web host has a port, which the router's URL check does not take: the link opens as the web page
        val started = Shadows.shadowOf(home.requireActivity()).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component?.className)
        // The URL is read from the "targetArguments" bundle; !! fails if the intent has no such
        // bundle.
        val url = started.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url")
        assertEquals("https://" + AppConfig.webServer2 + "/v2/official/SalePageCategory/12", url)
    }

    /**
     * Checks the view itself before its children, so a matching TextView is added before anything
     * below it.
     */
    private fun collectTitles(view: View, into: MutableList<TextView>) {
        if (view is TextView && view.id == ViewIds.cmsQuickEntryTitle) into.add(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTitles(view.getChildAt(i), into)
    }
}

package app.cms.viewholder

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.cms.view.CmsAdapter
import app.resource.ViewIds
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.base.views.custom.InfinityViewPager
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import com.torlanix.web.WebViewContentActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** Job 4: the home page's quick entries show their texts on one page, and a tap on one opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CmsQuickEntryTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
        AppHost.startApp()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun entryTapOpensItsLink() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val home = ShopHomePageFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        val adapter = home.cmsView.adapter
        StandInHosts.idleWhile(20_000) { adapter.itemCount == 0 }
        val list = home.cmsView.recyclerView
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20_000)

        val row = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == CmsAdapter.TYPE_QUICK_ENTRY }
        val holder = list.findViewHolderForAdapterPosition(row) as CmsQuickEntryViewHolder
        val pager = holder.itemView.findViewById<InfinityViewPager>(ViewIds.cmsQuickEntryViewPager)
        assertEquals(1, pager.adapter!!.count)
        val titles = ArrayList<TextView>()
        collectTitles(pager, titles)
        assertEquals(listOf("Tea", "Coffee", "Snacks"), titles.map { it.text.toString() })

        (titles[1].parent as View).performClick()
        // the stand-in's web host has a port, which the router's URL check does not take: the link opens as the web page
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component?.className)
        val url = started.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url")
        assertEquals("https://" + AppConfig.webServer2 + "/v2/official/SalePageCategory/12", url)
    }

    private fun collectTitles(view: View, into: MutableList<TextView>) {
        if (view is TextView && view.id == ViewIds.cmsQuickEntryTitle) into.add(view)
        if (view is android.view.ViewGroup) for (i in 0 until view.childCount) collectTitles(view.getChildAt(i), into)
    }
}

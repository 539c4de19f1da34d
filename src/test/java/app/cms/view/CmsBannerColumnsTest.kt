package app.cms.view

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.StandInTest
import app.cms.viewholder.ColumnsBannerViewHolder
import app.settings.AppConfig
import backend.ShopBackend
import cms.item.BannerItemType3
import com.torlanix.cms.views.CmsImageView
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

/** The home page's two-picture banner shows its pictures side by side, each at its picture's ratio, and a tap opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CmsBannerColumnsTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    private lateinit var activity: FragmentActivity

    /** The home page's brand banner (two pictures a row), laid out; its pictures in order. */
    private fun brandBannerPictures(): List<CmsImageView> {
        val home = StandInHosts.openHomePage()
        activity = home.requireActivity()
        val adapter = home.cmsView.adapter
        val list = home.cmsView.recyclerView

        val row = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == BannerItemType3.TYPE }
        val holder = list.findViewHolderForAdapterPosition(row) as ColumnsBannerViewHolder
        return (0 until holder.columnsView.childCount).map { holder.columnsView.getChildAt(it) as CmsImageView }
    }

    @Test
    fun brandBannerShowsItsPictures() {
        val pictures = brandBannerPictures()
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), pictures.map { it.visibility })
        // 360x240 pictures: two thirds as tall as wide
        assertEquals(pictures[0].width * 2 / 3, pictures[0].height)
    }

    @Test
    fun brandBannerTapOpensItsLink() {
        brandBannerPictures()[1].performClick()
        // no route takes a brand page's link, so it opens as the shop's web page
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component?.className)
        val url = started.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url")
        assertEquals("https://" + AppConfig.webServer2 + "/v2/Brand/2", url)
    }
}

package com.torlanix.navigationpage

import android.os.Looper
import android.view.View
import app.api.StandInHosts
import app.api.StandInTest
import app.navitem.CouponItem
import app.navitem.ExpandableItem
import app.navitem.NormalItem
import app.sidebar.SidebarAdapter
import com.torlanix.settings.referee.LocationRefereeListFragment
import app.resource.ViewIds
import com.torlanix.ContentFragmentHolderActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import java.nio.file.Path
import java.time.Duration
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.module.login.LoginMainActivity

/**
 * With the new sidebar off (the app setting isNewSidebarEnabled false): the sidebar page shows
 * the single-list sidebar with the stand-in's categories, and a category row without children
 * (Snacks, 20) opens that category's product list.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class NavigationPageFragmentTest : StandInTest() {
    /** Opens the sidebar page with the new sidebar off (the stand-in's data folder [data]) and hands its single-list sidebar to [use]. */
    private fun withSingleListSidebar(data: Path = StandInHosts.DATA, use: (NavigationPageFragment) -> Unit) {
        val backend = StandInHosts.startBackend(data)
        val settings = AppHost.settings()
        settings.addProperty("isNewSidebarEnabled", false)
        try {
            AppHost.startApp()
            AppHost.prepareDevice()
            val activity = Robolectric.buildActivity(NavigationPageActivity::class.java).setup().get()
            AppHost.settle(Duration.ofSeconds(3))
            val sidebar = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame)
            assertTrue(sidebar.toString(), sidebar is NavigationPageFragment)
            use(sidebar as NavigationPageFragment)
        } finally {
            settings.remove("isNewSidebarEnabled")
            backend.stop()
        }
    }

    /** Taps the sidebar's row [row] as the shopper does. */
    private fun tapRow(sidebar: NavigationPageFragment, row: Int) {
        val list = sidebar.getBinding().recyclerView
        list.scrollToPosition(row)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Binds the sidebar's row [row] as the list does and taps it; returns once a page has started. */
    private fun tapBoundRow(sidebar: NavigationPageFragment, row: Int): SidebarAdapter.BaseItemViewHolder {
        val adapter = sidebar.sidebarAdapter
        val holder = adapter.createViewHolder(sidebar.getBinding().recyclerView, adapter.getItemViewType(row))
        adapter.bindViewHolder(holder, row)
        holder.itemView.performClick()
        StandInHosts.idleWhile { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() == null }
        return holder as SidebarAdapter.BaseItemViewHolder
    }

    @Test
    fun aCategoryRowOfTheSingleListSidebarOpensItsProductList() = withSingleListSidebar { sidebar ->
        val rows = sidebar.sidebarAdapter.items.orEmpty()
        val snacks = rows.indexOfFirst { it is CouponItem && it.category.categoryId == 20 }
        assertTrue(rows.map { it.sideBarTitle }.toString(), snacks >= 0)
        tapRow(sidebar, snacks)

        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, page?.component?.className)
        assertEquals(20, page.getBundleExtra("bundle")?.getInt("categoryId"))
    }

    /**
     * The referee from the sidebar: with the shop's referee switch on, the sidebar has a referee
     * row before its settings row; a device with no referee yet is taken to the referee store list.
     */
    @Test
    fun theRefereeRowOpensTheRefereeListForADeviceWithoutOne() = withSingleListSidebar { sidebar ->
        val rows = sidebar.sidebarAdapter.items.orEmpty()
        val referee = rows.indexOfFirst { it is ExpandableItem }
        assertTrue(rows.map { it.sideBarTitle }.toString(), referee >= 0)
        assertEquals("referee", rows[referee].sideBarTitle)
        assertTrue(rows[referee + 1] is NormalItem)
        assertEquals("referee", tapBoundRow(sidebar, referee).titleView.text.toString())
        assertEquals(false, sidebar.getViewModel().refereeInfoExposed.value?.data?.isHasRefereeMan)

        val page = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(ContentFragmentHolderActivity::class.java.name, page?.component?.className)
        val extras = page.extras!!.keySet().joinToString { "$it=" + page.extras!!.get(it) }
        assertTrue(extras, extras.contains(LocationRefereeListFragment::class.java.simpleName))
    }

    /**
     * A shop whose referee binding needs a signed-in member: the referee row, tapped by a shopper not
     * signed in, reads the shop's referee settings and opens the login page, keeping the settings.
     */
    @Test
    fun theRefereeRowAsksForASignInWhenTheShopsBindingNeedsOne() =
        withSingleListSidebar(standInDataWith("shop.json", "\"isRequireLogin\": false", "\"isRequireLogin\": true")) { sidebar ->
            tapBoundRow(sidebar, sidebar.sidebarAdapter.items.orEmpty().indexOfFirst { it is ExpandableItem })

            val app = RuntimeEnvironment.getApplication()
            val page = shadowOf(app).nextStartedActivity
            assertEquals(LoginMainActivity::class.java.name, app.packageManager.resolveActivity(page, 0)?.activityInfo?.name)
            assertEquals(true, sidebar.emailNotifyPrefs.value.isNewRefereeLogin())
            assertTrue(sidebar.bindMan)
        }
}

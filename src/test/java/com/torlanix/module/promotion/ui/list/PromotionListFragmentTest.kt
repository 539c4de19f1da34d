package com.torlanix.module.promotion.ui.list

import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.api.StandInTest
import app.navigator.AppNavigator
import app.resource.ViewIds
import backend.ShopBackend
import com.torlanix.module.promotion.ui.v3.PromoteActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import promotion.routing.BasketStringRes
import start.AppHost

/**
 * The promotion list link (AppNavigator.openPromotionList, as the CMS promotion module's footer sends it)
 * opens the promotion module's list screen: its tabs from the shop's tab settings, the first tab's promotions, and a
 * promotion's row opening the promotion engine's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class PromotionListFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theListsTabsShowAndAPromotionOpens() {
        val activity = AppHost.openLink<PromotionListActivity> { AppNavigator.openPromotionList().navigate(it) }
        val list = activity.supportFragmentManager.findFragmentById(ViewIds.content_frame) as PromotionListFragment
        StandInHosts.idleWhile { list.tabLayout.tabCount == 0 }
        assertEquals(listOf("All promotions", "Member tier offers"), (0 until list.tabLayout.tabCount).map { list.tabLayout.getTabAt(it)!!.text.toString() })

        // the first tab: the shop's two promotions not yet ended, each with its period (dates in the device's zone)
        val rows = list.view!!.findViewById<RecyclerView>(BasketStringRes.promotion_list)
        StandInHosts.idleWhile { rows.childCount < 2 }
        val texts = AppHost.texts(rows)
        assertEquals(listOf("Tea: buy 2 get 10% off", "Spend 200, save 20"), texts.filterIndexed { i, _ -> i % 2 == 0 })
        assertTrue(texts[3], texts[3].matches(Regex("2026/1[12]/\\d\\d - 2037/0[12]/\\d\\d")))

        rows.getChildAt(1).findViewById<android.view.View>(BasketStringRes.promotion_discount_navigate_layout).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(PromoteActivity::class.java.name, activity.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        assertEquals(302, opened.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))
    }
}

package com.torlanix.cms

import android.view.View
import androidx.viewpager.widget.ViewPager
import app.api.StandInHosts
import app.api.StandInTest
import app.cms.view.CmsAdapter
import app.cms.viewholder.CmsCyleTia
import app.navigator.AppNavigator
import app.resource.ViewIds
import backend.ShopBackend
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
import start.AppHost

/** A custom page's promotion module (ActivityB) pages through the shop's running promotions; a page opens its promotion, the footer the promotion list. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CmsPromotionModuleTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun promotionPagesOpenTheirPromotion() {
        val page = StandInHosts.openCustomPage("spring-sale")
        val adapter = page.mCmsView.adapter
        val list = page.mCmsView.recyclerView

        // single fails when the page has no promotion row or more than one.
        val row = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == CmsAdapter.TYPE_PROMOTION }
        // The holder is null if the row is not laid out, and the cast then fails.
        val module = (list.findViewHolderForAdapterPosition(row) as CmsCyleTia).itemView
        val pager = module.findViewById<ViewPager>(ViewIds.cmsPromotionItemViewPager)
        assertEquals(2, pager.adapter!!.count)
        // The pager's first child is taken to be the first page.
        val first = pager.getChildAt(0)
        assertTrue(AppHost.texts(first).containsAll(listOf("Tea: buy 2 get 10% off", "Tea only, all of December", "2026/12/01 - 2036/12/31")))

        first.performClick()
        val opened = shadowOf(page.requireActivity()).nextStartedActivity
        // The extra defaults to 0, so a missing promotion id fails against 301.
        assertEquals(301, opened.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.PromotionPageArgumentProvider.promotionId", 0))

        module.findViewById<View>(ViewIds.cmsPromotionFooterLayout).performClick()
        // The footer's intent is matched only by its data URI, against the navigator's
        // promotion-list intent.
        assertEquals(AppNavigator.openPromotionList().intent.data, shadowOf(page.requireActivity()).nextStartedActivity.data)
    }
}

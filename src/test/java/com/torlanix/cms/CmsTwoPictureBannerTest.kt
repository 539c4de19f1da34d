/*
 * Finds the custom page's one two-column banner row, checks that both of its CmsImageView pictures
 * are visible, and clicks the second. The started intent is read from the activity's shadow and
 * must target WebViewContentActivity, with the link in a nested bundle under targetArguments.
 */
package com.torlanix.cms

import android.view.View
import app.api.StandInHosts
import app.api.StandInTest
import app.cms.view.CmsAdapter
import app.cms.viewholder.CmsBannerHolder
import backend.ShopBackend
import app.settings.AppConfig
import com.torlanix.web.WebViewContentActivity
import com.torlanix.cms.views.CmsImageView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/** A custom page's two-picture banner (BannerE) shows its pictures, and a tap on one opens its link. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class CmsTwoPictureBannerTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stop() = backend.stop()

    @Test
    fun pictureTapOpensItsLink() {
        val page = StandInHosts.openCustomPage("spring-sale")
        val adapter = page.mCmsView.adapter
        val list = page.mCmsView.recyclerView

        // single fails on zero or several two-column banner rows.
        val row = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == CmsAdapter.TYPE_BANNER_TWO_COLUMNS }
        val holder = list.findViewHolderForAdapterPosition(row) as CmsBannerHolder
        // Every child of columnsView is cast to CmsImageView; the two VISIBLE values expected
        // below also fix the count at two.
        val pictures = (0 until holder.columnsView.childCount).map { holder.columnsView.getChildAt(it) as CmsImageView }
        assertEquals(listOf(View.VISIBLE, View.VISIBLE), pictures.map { it.visibility })

        // Index 1 is the second picture, whose link is the spring-snacks page.
        pictures[1].performClick()
        // the stand-in's web host has a port, which the router's URL check does not take: the link opens as the web page
        val started = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(WebViewContentActivity::class.java.name, started.component?.className)
        val url = started.getBundleExtra("targetArguments")!!.getString("com.torlanix.extra.url")
        // The expected URL is built from AppConfig.webServer2 with https, so it follows that
        // setting.
        assertEquals("https://" + AppConfig.webServer2 + "/page/spring-snacks", url)
    }
}

package com.torlanix.module.infomodule.ui.detail

import android.view.View
import app.api.StandInHosts
import app.api.StandInTest
import app.infomodule.items.CommonDetailItem
import app.infomodule.resources.ViewIds
import app.navigator.AppNavigator
import backend.ShopBackend
import com.torlanix.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import start.AppHost

/**
 * Job 15: an article's link (AppNavigator.openInfoModuleDetail, as a home layout item opens it) starts the info
 * module's detail page, which shows the article from the backend and its linked products in the basket.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class InfoModuleDetailActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun anArticlesLinkShowsTheArticleAndItsProductsInTheBasket() {
        val activity = AppHost.openLink<InfoModuleDetailActivity> { AppNavigator.openInfoModuleDetail(301, "Article", "How we pick our tea leaves").navigate(it) }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<InfoModuleDetailFragmentV2>().single()
        val list = page.requireView().findViewById<View>(ViewIds.infomodule_detail_recyclerview)
        StandInHosts.idleWhile { AppHost.texts(list).isEmpty() }

        val texts = AppHost.texts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("How we pick our tea leaves", "From the garden to your cup")))
        // an article shows the basket, with the article's linked product
        val basket = page.basketLayout!!
        assertEquals(View.VISIBLE, basket.visibility)
        assertEquals(listOf("Oolong Tea 500ml"), basket.listAdapter.items.map { (it as CommonDetailItem).commonDetail.title })
    }

    /** An article's link with an id the shop does not know: the backend's message (showOutdateMessage) and the home page. */
    @Test
    fun anUnknownArticlesLinkShowsTheBackendsMessageAndGoesHome() {
        val activity = AppHost.openLink<InfoModuleDetailActivity> { AppNavigator.openInfoModuleDetail(399, "Article", "Gone").navigate(it) }
        StandInHosts.idleWhile { ShadowToast.getTextOfLatestToast() != "This content is no longer available" }

        assertEquals("This content is no longer available", ShadowToast.getTextOfLatestToast())
        val home = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, activity.packageManager.resolveActivity(home, 0)?.activityInfo?.name)
    }
}

package com.torlanix.module.infomodule.ui.detail

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import app.api.StandInHosts
import app.api.StandInTest
import app.infomodule.items.CommonDetailItem
import app.infomodule.resources.StringIds
import app.infomodule.resources.ViewIds
import app.navigator.AppNavigator
import app.navigation.AppNavigator as InfoModules
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity
import content.ContentType
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import start.AppHost

/**
 * The articles feed's link (app.navigation.AppNavigator.buildInfoModuleList) opens the shop's articles, newest
 * first; an article tapped in it opens the info module's detail page, which shows the article from the backend, at
 * phone size its linked products under their heading right after it, and the products in the basket.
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
    fun anArticleTappedInTheArticlesFeedShowsTheArticleAndItsProductsInTheBasket() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val feed = AppHost.openLink<InfoModuleListActivity> { InfoModules.buildInfoModuleList(ContentType.Article, "Articles").navigate(it) }
        val list = feed.findViewById<View>(ViewIds.info_module_recyclerview)
        StandInHosts.idleWhile { AppHost.texts(list).isEmpty() }
        val rows = (list as ViewGroup).children.toList()
        assertEquals(listOf("Five snacks for a rainy day", "How we pick our tea leaves"), rows.map { AppHost.texts(it).first() })

        rows[1].performClick()
        val link = shadowOf(feed).nextStartedActivity
        assertEquals(InfoModuleDetailActivity::class.java.name, feed.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        val activity = Robolectric.buildActivity(InfoModuleDetailActivity::class.java, link).setup().get()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<InfoModuleDetailFragmentV2>().single()
        val detail = page.requireView().findViewById<View>(ViewIds.infomodule_detail_recyclerview)
        StandInHosts.idleWhile { AppHost.texts(detail).isEmpty() }
        detail.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        detail.layout(0, 0, 1080, 2400)

        val texts = AppHost.texts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("How we pick our tea leaves", "From the garden to your cup")))
        val heading = activity.getString(StringIds.infomodule_detail_related_products)
        assertTrue(texts.toString(), "Oolong Tea 500ml" in texts.dropWhile { it != heading })
        // an article shows the basket, with the article's linked product
        val basket = page.basketLayout!!
        assertEquals(View.VISIBLE, basket.visibility)
        assertEquals(listOf("Oolong Tea 500ml"), basket.listAdapter.items.map { (it as CommonDetailItem).commonDetail.title })
    }

    /**
     * The article's page recreated with the article loaded (the phone turned): the retained page's new views show the
     * article again, and its basket the article's product.
     */
    @Test
    fun anArticleAndItsBasketShowAgainAfterThePageIsRecreated() {
        val activity = AppHost.openLink<InfoModuleDetailActivity> { AppNavigator.openInfoModuleDetail(301, "Article", "How we pick our tea leaves").navigate(it) }
        val page = activity.supportFragmentManager.fragments.filterIsInstance<InfoModuleDetailFragmentV2>().single()
        StandInHosts.idleWhile { AppHost.texts(page.requireView().findViewById(ViewIds.infomodule_detail_recyclerview)).isEmpty() }

        activity.recreate()
        ShadowLooper.idleMainLooper()
        val detail = page.requireView().findViewById<View>(ViewIds.infomodule_detail_recyclerview)
        StandInHosts.idleWhile { AppHost.texts(detail).isEmpty() }
        detail.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY))
        detail.layout(0, 0, 1080, 2400)

        assertTrue(page.requireActivity() !== activity)
        val texts = AppHost.texts(detail)
        assertTrue(texts.toString(), texts.containsAll(listOf("How we pick our tea leaves", "From the garden to your cup")))
        assertEquals(listOf("Oolong Tea 500ml"), page.basketLayout!!.listAdapter.items.map { (it as CommonDetailItem).commonDetail.title })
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

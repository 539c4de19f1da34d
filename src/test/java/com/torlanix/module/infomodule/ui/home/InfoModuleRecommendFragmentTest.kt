package com.torlanix.module.infomodule.ui.home

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import app.api.StandInHosts
import app.api.StandInTest
import app.infomodule.resources.ViewIds
import app.navigator.AppNavigator
import backend.ShopBackend
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailActivity
import com.torlanix.module.infomodule.ui.list.InfoModuleListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost

/**
 * The recommendation link (AppNavigator.openInfoModuleRecommendation, the home's blog "more") shows the info
 * module's recommended contents, the editor picks from the backend (an album, an article and a video, each with its
 * subtitle and date); a row tapped opens that content's page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class InfoModuleRecommendFragmentTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() { backend = AppHost.openApp() }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun theRecommendationLinkListsTheEditorPicksAndARowOpensItsArticle() {
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true)
        val activity = AppHost.openLink<InfoModuleListActivity> { AppNavigator.openInfoModuleRecommendation().navigate(it) }
        val list = activity.findViewById<RecyclerView>(ViewIds.infomodule_recommandation_recyclerview)
        StandInHosts.idleWhile { list.adapter!!.itemCount < 3 }
        // laid out tall enough for every row
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5_000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5_000)
        val rows = (list as ViewGroup).children.toList()
        assertEquals(
            listOf(
                listOf("Winter tea tasting", "Photos from the store event", "2026/12/10"),
                listOf("Five snacks for a rainy day", "Our staff's favourites", "2026/12/05"),
                listOf("Cold brew coffee", "Overnight, no machine", "2026/12/01"),
            ),
            rows.map { AppHost.texts(it) }
        )

        rows[1].performClick()
        val link = shadowOf(activity).nextStartedActivity
        assertEquals(InfoModuleDetailActivity::class.java.name, activity.packageManager.resolveActivity(link, 0)?.activityInfo?.name)
        assertEquals(302, link.getIntExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Id", 0))
        assertEquals("Article", link.getStringExtra("com.torlanix.base.utils.navigator.argument.provider.InfoModuleDetailArgumentProvider.Type"))
    }
}

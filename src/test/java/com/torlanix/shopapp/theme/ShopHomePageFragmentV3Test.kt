package com.torlanix.shopapp.theme

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.settings.AppConfig
import app.settings.CmsConfig
import backend.ShopBackend
import httpclient.OkHttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import start.AppHost
import org.junit.After

/** The home tab loads the shop's CMS home page from the backend stand-in and shows its modules. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopHomePageFragmentV3Test {
    /** The windows the test opened, closed after it (as StandInTest's are). */
    @After
    fun closeWindows() = AppHost.closeWindows()

    companion object {
        private lateinit var backend: ShopBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInHosts.startOnAnyPort()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() {
            backend.stop()
        }
    }

    @Test
    fun showsTheHomePageModules() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // as the app's start does
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        // the BFF clients, as ApiServiceInitializer makes them
        val client = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren/graphql").build()
        GraphQlQueryFlows.bffClient = client
        GraphQlQueryFlows.bffPersistedQueryClient = client
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = ShopHomePageFragmentV3()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        StandInHosts.idleWhile(20_000) { fragment.cmsView.adapter.itemCount == 0 }
        fragment.cmsView.recyclerView.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20_000, View.MeasureSpec.EXACTLY),
        )
        fragment.cmsView.recyclerView.layout(0, 0, 1080, 20_000)

        // carousel, quick entries, "My reservations" + its row, "Best sellers" + 4 cards, "Brands" + its pictures, "New arrivals" + 3 cards
        // (a guest has nothing to buy again), the member card
        val texts = AppHost.texts(fragment.cmsView)
        assertEquals(texts.toString(), 16, fragment.cmsView.adapter.itemCount)
        assertTrue(texts.toString(), texts.containsAll(listOf("Free shipping on orders over $500", "Best sellers", "Oolong Tea 500ml", "Brands", "Coffee")))
        assertEquals("Home", fragment.cmsView.title)
    }
}

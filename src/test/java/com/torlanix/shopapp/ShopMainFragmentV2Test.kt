package com.torlanix.shopapp

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import app.api.StandInHosts
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.ViewIds
import app.settings.AppConfig
import app.settings.CmsConfig
import app.toolbar.ToolbarAttacherImpl
import backend.ShopBackend
import com.torlanix.MainActivity
import com.torlanix.shopapp.theme.ShopHomePageFragmentV3
import container.AppContainer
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import toolbar.ToolbarDelegate

/** Jobs 3 and 4: the main screen opens on the shop's main page, whose only tab (no homeTabs set) is the CMS home. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ShopMainFragmentV2Test {
    companion object {
        private lateinit var backend: ShopBackend

        @BeforeClass
        @JvmStatic
        fun startBackend() {
            backend = StandInHosts.startOnAnyPort()
        }

        @AfterClass
        @JvmStatic
        fun stopBackend() = backend.stop()
    }

    @Test
    fun mainScreenOpensOnTheHomeTab() {
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        // as NyApp's start does
        AppContextHolder.context = app
        AppContextHolder.instance = AppContextHolder()
        AppContainer.get().appEnvironment = AppEnvironmentImpl()
        ToolbarAttacherImpl.getInstance().delegate = ToolbarDelegate()
        CmsConfig.getInstance().preferences = app.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        val client = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren/graphql").build()
        GraphQlQueryFlows.bffClient = client
        GraphQlQueryFlows.bffPersistedQueryClient = client
        GraphQlQueryFlows.bffCdnClient = client

        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val main = activity.currentFragment as ShopMainFragmentV2
        val pager = main.requireView().requireViewById<ViewPager>(ViewIds.shop_main_pager)
        assertEquals(1, pager.adapter!!.count)
        assertEquals(View.GONE, main.requireView().requireViewById<View>(ViewIds.shop_home_slidingtab).visibility)
        val home = main.childFragmentManager.fragments.single() as ShopHomePageFragmentV3

        val deadline = System.currentTimeMillis() + 20_000
        while (home.cmsView.adapter.itemCount == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("Home", home.cmsView.title)
        assertTrue(home.cmsView.adapter.itemCount > 0)
    }
}

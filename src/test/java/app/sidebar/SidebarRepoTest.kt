package app.sidebar

import app.api.StandInHosts
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.cookie.RetailStorePrefs
import app.navigation2.MultiLayerNavigationViewModel
import app.navigation2.SidebarItemCreator
import app.navigation2.SidebarMenuBuilder
import app.settings.AppConfig
import app.settings.CmsConfig
import backend.ShopBackend
import httpclient.OkHttpClientFactory
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import sidebar.SidebarItem

/** The sidebar's first layer shows the shop's categories from the backend's sidebar query, the first one selected. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class SidebarRepoTest {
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
    fun firstLayerHasTheShopsCategories() {
        val context = RuntimeEnvironment.getApplication()
        AppConfig.context = context
        // as the app's start does
        CmsConfig.getInstance().preferences = context.getSharedPreferences("com.torlanix.cms.preference", 0)
        CmsConfig.getInstance().defaultHasCms = false
        // the CDN GraphQL client as ApiServiceInitializer builds it
        GraphQlQueryFlows.bffCdnClient = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren-cdn/graphql")
            .enableAutoPersistedQueries(false)
            .build()
        val prefs = RetailStorePrefs.getInstance(context)
        val viewModel = MultiLayerNavigationViewModel(SidebarRepo(prefs), prefs, SidebarMenuBuilder(SidebarItemCreator(context)))

        viewModel.refresh(false, false)
        val categories = { viewModel.firstLayer.value?.items.orEmpty().filterIsInstance<SidebarItem.NormalItem>().map { it.title } }
        StandInHosts.idleWhile { !categories().contains("Drinks") }

        // categories.json: Drinks and Snacks at the top, ahead of the menu
        assertEquals(listOf("Drinks", "Snacks"), categories().take(2))
        assertEquals("Drinks", viewModel.firstLayer.value!!.selectedItem!!.title)
    }
}

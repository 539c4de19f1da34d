package app.customui2

import app.api.StandInHosts
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.settings.AppConfig
import backend.ShopBackend
import com.google.gson.JsonParser
import com.torlanix.data.model.customui.screen.page.section.CustomUIBarIconData
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import httpclient.OkHttpClientFactory
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import start.AppHost
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.nio.file.Files
import java.nio.file.Paths

/** The bottom navigation's page (custom UI home footer) comes from the shop's settings on the backend, one bar icon a tab, with its action. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class CustomUIFooterTest {
    companion object {
        private val data = Paths.get("stubs/backend/data")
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
    fun homeFooterHasTheShopsTabsAsBarIcons() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        AppHost.resetProcess()
        AppConfig.context = context
        // the CDN GraphQL client as ApiServiceInitializer builds it
        GraphQlQueryFlows.bffCdnClient = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren-cdn/graphql")
            .enableAutoPersistedQueries(false)
            .build()

        val page = CustomUIUseCase(CustomUIRepository(context)).getConfigByPage(CustomUIScreenType.Home, CustomUIPageType.Footer)

        val tabs = JsonParser.parseString(String(Files.readAllBytes(data.resolve("shop.json")))).asJsonObject.getAsJsonArray("tabs")
        assertEquals("home-footer", page.pageName)
        // each tab a bottom-bar icon with the action the shop set, in the shop's order
        assertEquals(tabs.map { it.asJsonObject.get("navAction").asString },
            page.sections.map { (it as CustomUIBarIconData).navAction?.value })
    }
}

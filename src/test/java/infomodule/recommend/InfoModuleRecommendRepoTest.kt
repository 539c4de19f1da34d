package infomodule.recommend

import app.api.StandInHosts
import app.api.continuation.GraphQlQueryFlows
import app.api.init.RetrofitConfig
import app.settings.AppConfig
import backend.ShopBackend
import httpclient.OkHttpClientFactory
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode

/** Job 15: the info module's recommended contents (the editor picks) come from the backend, an album, an article and a video. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class InfoModuleRecommendRepoTest {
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
    fun editorPicksAreTheRecommendedContents() = runBlocking {
        AppConfig.context = RuntimeEnvironment.getApplication()
        // the CDN GraphQL client as ApiServiceInitializer builds it
        GraphQlQueryFlows.bffCdnClient = RetrofitConfig.newApolloClientBuilder(OkHttpClientFactory.create(Any(), emptyList(), emptyList()))
            .serverUrl("https://${backend.hostAndPort()}/dordaren-cdn/graphql")
            .enableAutoPersistedQueries(false)
            .build()

        val list = InfoModuleRecommendRepo().getInfoModuleRecommend()

        assertEquals(listOf("Album", "Article", "Video"), list.map { it.type })
        assertEquals(listOf(401, 302, 502), list.map { it.id })
        assertEquals("Cold brew coffee", list[2].title)
        assertEquals("https://www.youtube.com/watch?v=coldbrew502", list[2].videoUrl)
        assertEquals("2026/12/05", list[1].publishedDate)
    }
}

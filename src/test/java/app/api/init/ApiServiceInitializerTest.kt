package app.api.init

import app.api.continuation.AppCdnServiceHolder
import app.api.continuation.WebApiClient
import app.cookie.CookieStore
import app.settings.AppConfig
import backend.ShopBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.net.ConnectException
import java.nio.file.Paths
import java.security.Provider
import java.security.Security

/**
 * Job 1: the start's calls go through the clients ApiServiceInitializer builds (with the app's
 * interceptors) to the backend on the shipped hosts (127.0.0.1:8443); with the backend gone they
 * fail to connect, which sends the welcome page to its offline page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class ApiServiceInitializerTest {
    companion object {
        private var providers: Array<Provider> = emptyArray()

        @BeforeClass
        @JvmStatic
        fun keepSecurityProviders() {
            providers = Security.getProviders()
        }

        /** ConscryptMode OFF takes Conscrypt out JVM-wide: the plain JUnit tests after this one expect it back. */
        @AfterClass
        @JvmStatic
        fun restoreSecurityProviders() {
            providers.forEachIndexed { i, p -> if (Security.getProvider(p.name) == null) Security.insertProviderAt(p, i + 1) }
        }
    }

    private val data = Paths.get("stubs/backend/data")
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        ShopBackend.trustInThisJvm(data)
        backend = ShopBackend.start(data, 8443)
        val app = RuntimeEnvironment.getApplication()
        AppConfig.context = app
        ApiServiceInitializer.initialize(AppConfig, app)
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun startCallsCarryTheSignedInMembersCookie() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        CookieStore.getInstance(app).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1001").commit()

        assertEquals(listOf("apkpure.com", "apkmirror.com"), AppCdnServiceHolder.appCdnService.getDownloadUrlBlockList().body()?.urls)
        // the cart badge: the demo member has 3 items
        assertEquals("3", WebApiClient.webApiService.getShoppingCartItemCount("1").body())
    }

    @Test
    fun withTheBackendStoppedCallsFailToConnect() {
        backend.stop()
        assertThrows(ConnectException::class.java) {
            runBlocking { AppCdnServiceHolder.appCdnService.getDownloadUrlBlockList() }
        }
    }
}

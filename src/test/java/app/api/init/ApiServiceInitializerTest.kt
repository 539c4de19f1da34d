package app.api.init

import analytics.AdvertisingIdProvider
import android.provider.Settings
import app.api.StandInTest
import app.api.continuation.AppCdnServiceHolder
import app.api.continuation.GraphQlQueryContinuation
import app.api.continuation.WebApiClient
import app.cookie.CookieStore
import app.navigation.ConsentChecker
import app.push.GcmRegister
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import app.resource.UserPreferences
import app.settings.AppConfig
import app.settings.model.LoginCheckItem
import backend.ShopBackend
import com.apollographql.apollo.exception.ApolloNetworkException
import com.torlanix.graphql.api.AppStateQuery
import kotlinx.coroutines.runBlocking
import org.junit.After
import app.api.StandInHosts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.net.ConnectException
import java.nio.file.Paths

/**
 * The start's calls go through the clients ApiServiceInitializer builds (with the app's
 * interceptors) to the backend; with the backend gone they fail to connect, which sends the
 * welcome page to its offline page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class ApiServiceInitializerTest : StandInTest() {
    private val data = Paths.get("stubs/backend/data")
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        backend = StandInHosts.startBackend()
    }

    @After
    fun stopBackend() = backend.stop()

    @Test
    fun startCallsCarryTheSignedInMembersCookie() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        CookieStore.getInstance(app).mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-1001").commit()

        // the welcome page's first call: the web API is online
        assertEquals("online", GraphQlQueryContinuation(AppStateQuery()).data?.appState?.webAPIStatus?.status)
        assertEquals(listOf("apkpure.com", "apkmirror.com"), AppCdnServiceHolder.appCdnService.getDownloadUrlBlockList().body()?.urls)
        // the cart badge: the demo member has 3 items
        assertEquals("3", WebApiClient.webApiService.getShoppingCartItemCount("1").body())
    }

    @Test
    fun pushRegistrationGivesTheDeviceTheCookieLaterCallsCarry() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppContextHolder.application = app
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "0123456789abcdef")
        // what NyApp installs at start
        AdvertisingIdProvider.instance = AdvertisingIdProvider().apply {
            settings = AdvertisingIdProvider.Settings().apply { context = app; preferences = app.getSharedPreferences("ad-id", 0) }
        }

        GcmRegister(app).registerFirstTime("push-token-1", "ad-1")

        // the backend's device GUID, and its uAUTH cookie in the calls' Cookie header
        assertTrue(UserPreferences().getGuid().isNotEmpty())
        assertTrue(ConsentChecker.cachedCookie.contains("uauth=device-"))
    }

    @Test
    fun anAnswerWithTheConfiguredLogoutCodeSignsTheMemberOut() = runBlocking {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        val remoteConfig = AppConfig.getRemoteConfig()
        remoteConfig.sessionManagementEnabled = true
        remoteConfig.sessionManagementLoginCheckList = listOf(LoginCheckItem("crm-member-tier", "API0009"))
        try {
            // a session the backend no longer knows: it answers "sign-in required" (API0009)
            val cookies = CookieStore.getInstance(app)
            cookies.mCookiePreferences.edit().putString("com.torlanix.cookie.auth", "member-gone").commit()
            ConsentChecker.refreshSession(app)

            assertEquals(503, WebApiClient.webApiService.getCrmMemberTier(1).code())
            assertNull(cookies.authCookie)
            assertEquals(ConsentChecker.buildCookie(app), ConsentChecker.cachedCookie)
        } finally {
            remoteConfig.sessionManagementEnabled = false
            remoteConfig.sessionManagementLoginCheckList = emptyList()
        }
    }

    @Test
    fun withTheBackendStoppedCallsFailToConnect() {
        backend.stop()
        assertThrows(ConnectException::class.java) {
            runBlocking { AppCdnServiceHolder.appCdnService.getDownloadUrlBlockList() }
        }
        val graphQl = assertThrows(ApolloNetworkException::class.java) {
            runBlocking { GraphQlQueryContinuation(AppStateQuery()) }
        }
        assertTrue(graphQl.cause is ConnectException)
    }
}

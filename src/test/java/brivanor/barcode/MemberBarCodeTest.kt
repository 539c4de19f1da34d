package brivanor.barcode

import app.api.StandInHosts
import app.api.continuation.WebApiClient
import app.member.MemberStore
import app.resource.AppContextHolder
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import java.security.Provider
import java.security.Security

/** Job 44: the member barcode is the signed-in member's card barcode from the backend, kept in MemberStore. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberBarCodeTest {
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

    private lateinit var backend: ShopBackend

    @Before
    fun start() {
        backend = StandInHosts.startOnAnyPort()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppConfig.context = app
        // the signed-in demo member's session cookie on every call
        WebApiClient.webApiService = StandInHosts.memberRetrofit(backend).create(WebApiServiceKt::class.java)
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun memberBarcodeIsTheMembersCardBarcode() = runBlocking {
        val store = MemberStore(RuntimeEnvironment.getApplication())
        assertEquals("", store.getBarcode())

        MemberBarCodeRepo(store).getMemberBarCodeValue()

        // the demo member's card carries the VIP member code as its barcode
        assertEquals("V0001001", store.getBarcode())
        assertEquals("V0001001", MemberStore(RuntimeEnvironment.getApplication()).getBarcode())
    }
}

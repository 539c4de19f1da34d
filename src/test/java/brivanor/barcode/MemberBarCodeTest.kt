package brivanor.barcode

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.api.StandInHosts
import app.api.continuation.GetCarrierCodeContinuation
import app.api.continuation.WebApiClient
import app.member.MemberStore
import app.resource.AppContextHolder
import app.resource.StringResources
import app.resource.ViewIds
import app.settings.AppConfig
import backend.ShopBackend
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import java.security.Provider
import java.security.Security

/**
 * Job 44: the member barcode is the signed-in member's card barcode from the backend, kept in MemberStore; the e-invoice
 * carrier dialog saves a carrier code with the shop and refuses one not in the carrier's format.
 */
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

    /** The e-invoice carrier dialog shown in a plain activity, [code] keyed into its field and confirmed. */
    private fun confirmCarrier(code: String): Pair<FragmentActivity, UpdateEInvoiceCarrierDialog> {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val dialog = UpdateEInvoiceCarrierDialog().also { it.showNow(activity.supportFragmentManager, "UpdateEInvoiceCarrierDialog") }
        dialog.editText.setText(code)
        dialog.requireView().findViewById<View>(ViewIds.confirm_btn).performClick()
        ShadowLooper.idleMainLooper()
        return activity to dialog
    }

    @Test
    fun aCarrierCodeKeyedInIsSavedWithTheShop() = runBlocking {
        val (activity, _) = confirmCarrier("/AB12+.-")

        StandInHosts.idleWhile { activity.supportFragmentManager.findFragmentByTag("finishedUpdateEInvoiceCarrierDialog") == null }
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("UpdateEInvoiceCarrierDialog"))
        assertEquals("/AB12+.-", GetCarrierCodeContinuation(1).data)
    }

    @Test
    fun aCarrierCodeNotInTheCarriersFormatIsRefused() = runBlocking {
        val (activity, dialog) = confirmCarrier("AB12345")

        val remind = dialog.requireView().findViewById<TextView>(ViewIds.carrier_error_text)
        assertEquals(View.VISIBLE, remind.visibility)
        assertEquals(activity.getString(StringResources.set_e_invoice_carrier_error), remind.text.toString())
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("finishedUpdateEInvoiceCarrierDialog"))
        assertEquals(null, GetCarrierCodeContinuation(1).data)
    }
}

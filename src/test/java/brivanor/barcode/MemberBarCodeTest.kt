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
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import android.graphics.drawable.BitmapDrawable
import android.view.ViewGroup
import app.api.StandInTest
import app.customui2.CustomUIRepository
import app.customui2.CustomUIUseCase
import com.garravio.sdk.wallet.standInDataWith
import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.torlanix.MainActivity
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import org.robolectric.Shadows.shadowOf
import start.AppHost
import com.torlanix.views.NyBottomNavigationView

/**
 * Job 44: a member signed in by phone (the sign-in keeps the member's card barcode and its type in MemberStore) taps the
 * bottom bar's member barcode tab: the member barcode dialog draws the member's card barcode. The e-invoice carrier
 * dialog saves a carrier code with the shop and refuses one not in the carrier's format.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberBarCodeTest : StandInTest() {
    private var backend: ShopBackend? = null

    /** The carrier dialog's tests: the stand-in on a port of its own, the demo member's session cookie on every call. */
    private fun startForCarrier() {
        backend = StandInHosts.startOnAnyPort()
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        AppConfig.context = app
        WebApiClient.webApiService = StandInHosts.memberRetrofit(backend!!).create(WebApiServiceKt::class.java)
    }

    @After
    fun stop() {
        backend?.stop()
    }

    @Test
    fun theBarsBarcodeTabShowsTheMembersBarcode() {
        // a shop whose bar has the member barcode tab in the member tab's place
        backend = AppHost.openApp(standInDataWith("shop.json", "\"navAction\": \"NavToMember\"", "\"navAction\": \"ShowMemberBarcode\""))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        AppHost.signInByPhone()
        // the demo member's card carries the VIP member code as its barcode
        assertEquals("V0001001", MemberStore(app).getBarcode())
        // the welcome load stores the shop's custom UI (the bar's tabs) before it opens the main screen
        runBlocking { CustomUIUseCase(CustomUIRepository(app)).forceUpdateLocalConfig() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.requireViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
        StandInHosts.idleWhile(20_000) { bar.iconsAction.isEmpty() }

        assertEquals("ShowMemberBarcode", bar.iconsAction.getOrNull(4)?.value)
        bar.requireViewById<ViewGroup>(ViewIds.bottom_navigation_view_item_container).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
        val dialog = main.supportFragmentManager.findFragmentByTag("MemberBarCodeDialogFragment") as? MemberBarCodeDialogFragment
            ?: throw AssertionError("shown: " + ShadowDialog.getLatestDialog()?.window?.decorView?.let(AppHost::texts) + " " +
                MemberStore(app).prefs.all)
        StandInHosts.idleWhile { dialog.barcodeImage.drawable == null }

        // drawn as its type (CODE 128)
        val bitmap = (dialog.barcodeImage.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(BarcodeFormat.CODE_128 to "V0001001", read.barcodeFormat to read.text)
    }

    /** The e-invoice carrier dialog shown in a plain activity, [code] keyed into its field and confirmed. */
    private fun confirmCarrier(code: String): Pair<FragmentActivity, UpdateEInvoiceCarrierDialog> {
        startForCarrier()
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

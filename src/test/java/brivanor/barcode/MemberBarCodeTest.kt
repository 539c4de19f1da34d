package brivanor.barcode

import android.view.View
import android.widget.TextView
import app.api.StandInHosts
import app.api.continuation.GetCarrierCodeContinuation
import app.member.MemberStore
import app.resource.StringResources
import app.resource.ViewIds
import backend.ShopBackend
import com.torlanix.brivanor.barcode.einvoicecarrier.UpdateEInvoiceCarrierDialog
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import androidx.appcompat.app.AlertDialog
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
 * A member signed in by phone (the sign-in keeps the member's card barcode and its type in MemberStore) taps the
 * bottom bar's member barcode tab: the member barcode dialog draws the member's card barcode. At a shop whose bar has
 * the invoice carrier tab, a member with a carrier sees the carrier the shop keeps as its bar code; a member without
 * one is asked for it: a code not in the carrier's format is refused, a carrier code is saved with the shop.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
// the backend stand-in's throw-away certificate is trusted through the JVM's own TLS
@ConscryptMode(ConscryptMode.Mode.OFF)
class MemberBarCodeTest : StandInTest() {
    private var backend: ShopBackend? = null

    @After
    fun stop() {
        backend?.stop()
    }

    @Test
    fun theBarsBarcodeTabShowsTheMembersBarcode() {
        // a shop whose bar has the member barcode tab in the member tab's place
        val main = tapBarTab("ShowMemberBarcode", standInDataWith("shop.json", "\"navAction\": \"NavToMember\"", "\"navAction\": \"ShowMemberBarcode\""))
        val app = RuntimeEnvironment.getApplication()
        // the demo member's card carries the VIP member code as its barcode
        assertEquals("V0001001", MemberStore(app).getBarcode())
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

    /**
     * The demo member signed in by phone at a shop whose bar has the invoice carrier tab in the member tab's place (the
     * member's carrier [carrier], none when null), on the main screen with the tab tapped.
     */
    private fun tapCarrierTab(carrier: String?): MainActivity {
        val data = standInDataWith("shop.json", "\"navAction\": \"NavToMember\"", "\"navAction\": \"ShowCarrierBarcode\"")
        carrier?.let { code ->
            val members = data.resolve("members.json").toFile()
            members.writeText(members.readText().replace("\"vipMemberCode\": \"V0001001\"", "\"carrierCode\": \"$code\", \"vipMemberCode\": \"V0001001\""))
        }
        return tapBarTab("ShowCarrierBarcode", data)
    }

    /** The demo member signed in by phone on the stand-in's [data], on the main screen with the bar's fifth tab ([action]) tapped. */
    private fun tapBarTab(action: String, data: java.nio.file.Path): MainActivity {
        backend = AppHost.openApp(data)
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        AppHost.signInByPhone()
        // the welcome load stores the shop's custom UI (the bar's tabs) before it opens the main screen
        runBlocking { CustomUIUseCase(CustomUIRepository(app)).forceUpdateLocalConfig() }
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bar = main.requireViewById<NyBottomNavigationView>(ViewIds.bottom_navigation_view)
        StandInHosts.idleWhile(20_000) { bar.iconsAction.isEmpty() }
        assertEquals(action, bar.iconsAction.getOrNull(4)?.value)
        bar.requireViewById<ViewGroup>(ViewIds.bottom_navigation_view_item_container).getChildAt(4).performClick()
        ShadowLooper.idleMainLooper()
        return main
    }

    @Test
    fun aMembersCarrierShowsAsItsBarcode() {
        tapCarrierTab("/AB12+.-")
        // the carrier's dialog, whichever start-up popup of the main screen shows beside it
        fun carrierDialog() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull { it.isShowing }
        StandInHosts.idleWhile(20_000) { carrierDialog() == null }
        val dialog = carrierDialog() ?: throw AssertionError("shown: " +
            ShadowDialog.getShownDialogs().map { it.window?.decorView?.let(AppHost::texts) })
        assertEquals("/AB12+.-", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        fun image(v: View): BitmapDrawable? = (v as? android.widget.ImageView)?.drawable as? BitmapDrawable
            ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { image(g.getChildAt(it)) } }
        val bitmap = image(dialog.window!!.decorView)!!.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height).also { bitmap.getPixels(it, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height) }
        val read = MultiFormatReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))))
        assertEquals(BarcodeFormat.CODE_39 to "/AB12+.-", read.barcodeFormat to read.text)
    }

    /** A member without a carrier taps the carrier tab, keys [code] into the carrier setting and confirms it. */
    private fun confirmCarrier(code: String): Pair<MainActivity, UpdateEInvoiceCarrierDialog> {
        val main = tapCarrierTab(null)
        StandInHosts.idleWhile { main.supportFragmentManager.findFragmentByTag("UpdateEInvoiceCarrierDialog") == null }
        val dialog = main.supportFragmentManager.findFragmentByTag("UpdateEInvoiceCarrierDialog") as UpdateEInvoiceCarrierDialog
        dialog.editText.setText(code)
        dialog.requireView().findViewById<View>(ViewIds.confirm_btn).performClick()
        ShadowLooper.idleMainLooper()
        return main to dialog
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

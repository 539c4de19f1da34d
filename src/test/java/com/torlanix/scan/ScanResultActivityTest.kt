package com.torlanix.scan

import android.content.Intent
import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.api.StandInHosts
import app.api.StandInTest
import android.Manifest
import backend.ShopBackend
import com.garravio.sdk.wallet.standInDataWith
import com.torlanix.MainActivity
import com.torlanix.base.router.args.ScanResultActivityArgs
import com.torlanix.data.model.customui.NavigationAction
import com.torlanix.views.NyBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import app.resource.StringResources
import scan.ScanResultViewModel
import start.AppHost

/**
 * The main screen's scan tab (the shop's bar has one in this copy of the stand-in's data) opens the barcode
 * scanner; the scan result page, opened as the scanner opens it with the code it read (there is no camera here),
 * looks the code up on the backend: a SKU's barcode shows that product (its name with the SKU's, the code, its online
 * sale page and the stores stocking it); a code the shop sells nothing under shows the not-found view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ScanResultActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    private lateinit var main: MainActivity

    /** The app started from its launcher up to the main screen, its bar's wallet tab a scan tab in the shop's data. */
    @Before
    fun startApp() {
        backend = StandInHosts.startBackend(standInDataWith("shop.json", "\"navAction\": \"NavTo91APPWalletManage\", \"icon\": \"IconDiscount\", \"activeIcon\": \"IconDiscountSolid\", \"title\": \"Wallet\"",
            "\"navAction\": \"NavToBarcodeScanner\", \"icon\": \"IconDiscount\", \"activeIcon\": \"IconDiscountSolid\", \"title\": \"Scan\""))
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).checkActivities(true)
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        main = AppHost.launch(MainActivity::class.java.name) as MainActivity
    }

    @After
    fun stopBackend() = backend.stop()

    private fun scan(code: String): ScanResultViewModel = ViewModelProvider(open(code))[ScanResultViewModel::class.java]

    /** The scan result page as BarcodeScannerActivity opens it with the code it read, once the lookup has ended. */
    private fun open(code: String): ScanResultActivity {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(app, ScanResultActivity::class.java).putExtras(ScanResultActivityArgs(code).toBundle())
        val activity = Robolectric.buildActivity(ScanResultActivity::class.java, intent).setup().get()
        val viewModel = ViewModelProvider(activity)[ScanResultViewModel::class.java]
        StandInHosts.idleWhile { viewModel.isCameraVisible.value }
        return activity
    }

    @Test
    fun aScannedBarcodeShowsItsProduct() {
        val bar = main.requireViewById<NyBottomNavigationView>(app.resource.ViewIds.bottom_navigation_view)
        StandInHosts.idleWhile(20_000) { NavigationAction.NavToBarcodeScanner !in bar.iconsAction }
        bar.requireViewById<ViewGroup>(app.resource.ViewIds.bottom_navigation_view_item_container)
            .getChildAt(bar.iconsAction.indexOf(NavigationAction.NavToBarcodeScanner)).performClick()
        val toScanner = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(BarcodeScannerActivity::class.java.name, toScanner.component?.className)
        val scanner = Robolectric.buildActivity(BarcodeScannerActivity::class.java, toScanner).setup().get()
        ShadowLooper.idleMainLooper()
        assertTrue(!scanner.isFinishing)

        val found = scan("4710000500113")
        val result = found.scanResult.value!!
        assertEquals("Oolong Tea 500ml Single", result.name)
        assertEquals("4710000500113", result.internationalCode)
        assertTrue(result.salePage.link.orEmpty(), result.salePage.link.orEmpty().endsWith("/SalePage/Index/1001"))
        assertTrue(result.storePrices.isNotEmpty())

        val unknown = scan("0000000000000")
        assertTrue(unknown.isScanning.value)
        assertNull(unknown.scanResult.value)
    }

    @Test
    fun aCodeNoProductHasShowsNoMatchingListings() {
        val page = open("0000000000000")
        ShadowLooper.idleMainLooper()
        val compose = page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val texts = (compose.getChildAt(0) as RootForTest).semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { text -> text.text } }
        assertTrue(texts.toString(), page.getString(StringResources.no_matching_listings) in texts)
    }
}

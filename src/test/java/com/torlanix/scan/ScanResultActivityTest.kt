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
import app.resource.AppContextHolder
import app.resource.AppEnvironmentImpl
import backend.ShopBackend
import com.torlanix.base.router.args.ScanResultActivityArgs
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
import org.robolectric.annotation.Config
import org.robolectric.annotation.ConscryptMode
import org.robolectric.shadows.ShadowLooper
import app.resource.StringResources
import app.settings2.LocaleCurrencySettings
import scan.ScanResultViewModel
import v4.PriceFormatter
import start.AppHost

/**
 * Job 23: the scan result page, opened as the barcode scanner opens it with the code it read, looks the
 * code up on the backend: a SKU's barcode shows that product (its name with the SKU's, the code, its online
 * sale page and the stores stocking it); a code the shop sells nothing under shows the not-found view.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
@ConscryptMode(ConscryptMode.Mode.OFF)
class ScanResultActivityTest : StandInTest() {
    private lateinit var backend: ShopBackend

    @Before
    fun startApp() {
        val app = RuntimeEnvironment.getApplication()
        AppContextHolder.context = app
        // as NyApp's start does (the page's colours log a theme miss through Crashlytics)
        AppHost.startFirebase(app)
        container.AppContainer.get().appEnvironment = AppEnvironmentImpl()
        backend = StandInHosts.startBackend()
        // the store prices' formatter, as NyApp's start makes it
        PriceFormatter.instance = PriceFormatter(LocaleCurrencySettings(app))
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

package com.torlanix.scan

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import app.resource.StringResources
import app.ui.listener.DialogClickListener
import com.torlanix.base.router.args.ScanResultActivityArgs
import scan.ScanResultLayout
import scan.ScanResultViewModel

/**
 * The scan result page (route "com.torlanix.base.router.args.ScanResultActivity", opened by the barcode
 * scanner with the code it read): looks the code up (ScanResultViewModel / getScanResult) and shows the
 * product found (name, international code, online sale page, store prices) or the not-found view
 * (scan/ScanResultLayout); a failed lookup shows the system-busy dialog, whose button closes the page.
 */
class ScanResultActivity : AppCompatActivity() {

    private val viewModel: ScanResultViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = ScanResultActivityArgs.fromBundle(intent.extras ?: Bundle())
        if (savedInstanceState == null) {
            viewModel.fetch(args.scanCode)
        }
        setContent {
            val isError = viewModel.isError.value
            ScanResultLayout(
                notFound = isError || viewModel.isScanning.value,
                scanResult = viewModel.scanResult.value,
                loading = viewModel.isCameraVisible.value,
            )
            LaunchedEffect(isError) {
                if (isError) showErrorDialog()
            }
        }
    }

    private fun showErrorDialog() {
        AlertDialog.Builder(this)
            .setMessage(getString(StringResources.alert_system_busy))
            .setCancelable(false)
            .setPositiveButton(getString(StringResources.ok), DialogClickListener(this, 5))
            .show()
    }
}

package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the scan result page (ScanResultActivity): the code the barcode scanner read. */
data class ScanResultActivityArgs(
    val scanCode: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("scanCode", scanCode)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ScanResultActivityArgs =
            ScanResultActivityArgs(requireNotNull(bundle.getString("scanCode")) { "scanCode is required" })
    }
}

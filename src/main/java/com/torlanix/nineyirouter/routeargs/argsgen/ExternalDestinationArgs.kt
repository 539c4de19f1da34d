package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/**
 * Arguments of the external destination (another app or the browser): the data URL, the intent
 * flags and action, the request code (-1: none) and extras to pass on.
 */
data class ExternalDestinationArgs(
    val dataUrl: String?,
    val flags: Int,
    val requestCode: Int,
    val action: String?,
    val extras: Bundle?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("dataUrl", dataUrl)
        putInt("flags", flags)
        putInt("requestCode", requestCode)
        putString("action", action)
        putBundle("extras", extras)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExternalDestinationArgs = ExternalDestinationArgs(
            bundle.getString("dataUrl"),
            bundle.getInt("flags"),
            bundle.getInt("requestCode", -1),
            bundle.getString("action"),
            bundle.getBundle("extras"),
        )
    }
}

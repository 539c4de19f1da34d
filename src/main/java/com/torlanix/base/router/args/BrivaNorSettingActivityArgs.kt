package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of BrivaNorSettingActivity (the member-zone settings screen): extras for the screen and
 * the must-fill register info as JSON, both optional.
 */
data class BrivaNorSettingActivityArgs(
    val bundle: Bundle? = null,
    val registerInfo: String? = null,
) {
    /** The register info under the name BrivaNorSettingActivity reads it by. */
    val registerMustFillPageInfoString: String? get() = registerInfo

    fun toBundle(): Bundle = Bundle().apply {
        putBundle("bundle", bundle)
        putString("registerInfo", registerInfo)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BrivaNorSettingActivityArgs =
            BrivaNorSettingActivityArgs(bundle.getBundle("bundle"), bundle.getString("registerInfo"))
    }
}

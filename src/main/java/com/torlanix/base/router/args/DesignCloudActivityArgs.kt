package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the design-cloud preview (DesignCloudActivity): the page address keyed in its dialog. */
data class DesignCloudActivityArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DesignCloudActivityArgs =
            DesignCloudActivityArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}

package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the stamp-card web page (StampPointPageWebFragment): the stamp info it shows, from a link's stampinfo query or a
 * stamp push's custom field (null: a push without one, the page then shows the member's stamp card as it stands).
 */
data class StampPointPageWebFragmentArg(
    val stampInfo: String?,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("stampInfo", stampInfo)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StampPointPageWebFragmentArg =
            StampPointPageWebFragmentArg(bundle.getString("stampInfo"))
    }
}

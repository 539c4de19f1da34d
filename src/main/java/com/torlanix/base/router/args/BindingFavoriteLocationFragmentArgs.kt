package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the favourite-location binding page (BindingFavoriteLocationFragment): the link it opens. */
data class BindingFavoriteLocationFragmentArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): BindingFavoriteLocationFragmentArgs =
            BindingFavoriteLocationFragmentArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}

package com.torlanix.base.router.args

import android.os.Bundle

/** Arguments of the FeverSocial event page (FeverSocialWebFragment): the link it opens. */
data class FeverSocialWebFragmentArgs(
    val url: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FeverSocialWebFragmentArgs =
            FeverSocialWebFragmentArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}

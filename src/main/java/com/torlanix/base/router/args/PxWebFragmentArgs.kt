package com.torlanix.base.router.args

import android.os.Bundle
import androidx.navigation.NavArgs

/** Arguments of the PX web page (PxWebWithControlFragment): the link it opens. */
data class PxWebFragmentArgs(
    val url: String,
) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): PxWebFragmentArgs =
            PxWebFragmentArgs(requireNotNull(bundle.getString("url")) { "url is required" })
    }
}

package com.torlanix.base.router.args.virtualproduct

import android.os.Bundle
import app.redirect.RedirectType

/** Arguments of the virtual-product web page (e-vouchers, NFTs): which redirect it opens. */
data class VirtualProductArgs(
    val type: RedirectType,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("type", type.name)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VirtualProductArgs =
            VirtualProductArgs(RedirectType.valueOf(requireNotNull(bundle.getString("type")) { "type is required" }))
    }
}

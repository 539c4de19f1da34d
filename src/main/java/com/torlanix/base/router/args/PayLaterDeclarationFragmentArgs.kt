package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of the pay-later declaration page (PayLaterDeclarationFragment). The page takes none
 * that any caller sets, so the bundle is empty.
 */
class PayLaterDeclarationFragmentArgs {
    fun toBundle(): Bundle = Bundle()

    companion object {
        @JvmStatic
        fun fromBundle(@Suppress("UNUSED_PARAMETER") bundle: Bundle): PayLaterDeclarationFragmentArgs =
            PayLaterDeclarationFragmentArgs()
    }
}

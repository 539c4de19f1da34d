package com.torlanix.base.router.args

import android.os.Bundle

/**
 * Arguments of WalletWelcomeActivity (the wallet's welcome step, WalletWelcomeContract): the
 * wallet-redirect link it hands back once the member goes on.
 */
data class WalletWelcomeActivityArgs(
    val redirectUrl: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("redirectUrl", redirectUrl)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): WalletWelcomeActivityArgs =
            WalletWelcomeActivityArgs(requireNotNull(bundle.getString("redirectUrl")) { "redirectUrl is required" })
    }
}

package com.torlanix.nineyirouter.routeargs.argsgen

import android.os.Bundle

/** Arguments of the auth-token login page: the token to log in with and the URL to return to. */
data class AuthTokenLoginFragmentArgs(
    val redirectUrl: String,
    val authToken: String,
) {
    fun toBundle(): Bundle = Bundle().apply {
        putString("redirectUrl", redirectUrl)
        putString("authToken", authToken)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AuthTokenLoginFragmentArgs = AuthTokenLoginFragmentArgs(
            requireNotNull(bundle.getString("redirectUrl")) { "redirectUrl is required" },
            requireNotNull(bundle.getString("authToken")) { "authToken is required" },
        )
    }
}

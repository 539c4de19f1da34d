package com.garravio.sdk.wallet

/**
 * The wallet API's shared errors about the access token (a failed call's errorCode), which every
 * wallet screen handles in one place: the constants the screens name; the tree never spells the
 * codes, so a code is the constant's name.
 */
enum class TokenError {
    TokenAbandoned, TokenUnauthorized, DuplicatedLoginDetected;

    companion object {
        /** The token error named [code]; null when the code is another error. */
        fun parse(code: String?): TokenError? = values().firstOrNull { it.name == code }
    }
}

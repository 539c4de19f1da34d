package com.garravio.sdk.wallet

/**
 * The wallet's result handed back to the app (finishWithResult: the "walletResultCode" extra carries
 * the constant's name; some screens name it BlurNotifyEvent). The constants are exactly those the
 * wallet's screens name; the tree never spells the codes, so a code is the constant's name, as the
 * tree's own enums do.
 */
enum class ActionHolder {
    Success, Cancel, Redirect, SystemError, InitialFail, DuplicatedLogin, UserActive, UserNotActive,
    PayResultSuccess, PayResultFail, PayResultError, PayResultTimeout, TokenAbandoned, TokenUnauthorized, IllegalUser;

    /** Maps a result code (a constant's name) back to its constant; an unknown code is a system error. */
    companion object codeResolver {
        fun resolve(code: String?): ActionHolder = values().firstOrNull { it.name == code } ?: SystemError
    }
}

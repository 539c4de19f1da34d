package app.wallet

/**
 * Order of constants is not relied on by the shown code.
 */
internal enum class WalletResultType {
    Redirect,
    DuplicatedLogin,
    PayResultFail,
    PayResultError,
    PayResultTimeout,
    PayResultSuccess,
    ;

    companion object {
        /** The type a wallet result's code names (the wallet writes the type's name as "walletResultCode"); null for another code. */
        infix fun findBy(code: String): WalletResultType? = values().find { it.name == code }
    }
}

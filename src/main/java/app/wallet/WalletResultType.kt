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

    companion object
}

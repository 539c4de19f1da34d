package app.wallet.ui

/** Error codes of the pay code call, matched by name ignoring case; other codes are a system error. */
enum class PayCodeError {
    GrantIncorrect,
    AccountWrong
}

package app.wallet.ui

/**
 * A verification error code of the wallet API as the verify steps read it (WalletSession,
 * WalletVerificationService, PasscodeRemoteDataSource). The tree never spells the API's codes, so a code
 * is the constant's name, as the tree's own enums do; only the constant its callers name stands.
 */
enum class RawPaymentMethod {
    VerifiedCodeRestricted;

    companion object {
        /** The constant named [code]; null for any other code. */
        fun fromCode(code: String?): RawPaymentMethod? = values().firstOrNull { it.name == code }

        fun parse(code: String?): RawPaymentMethod? = fromCode(code)
    }
}

package app.wallet.ui

/**
 * The wallet API's error code for a refused verification step (PasscodeRemoteDataSource, WalletVerificationService,
 * WalletPasscodeVerifier map it to a dialog or an inline code error). The tree never spells the API's codes, so a
 * code is the constant's name.
 */
enum class VerifyErrorCode {
    ChannelIncorrect,
    ChannelInvalid,
    TypeIncorrect,
    UserStatusIncorrect,
    VerifiedCodeIncorrect,
    VerifiedCodeInvalid,
    VerifiedCodeRestricted,
    VerifiedCodeTempRestricted;

    companion object {
        /** The constant named [code]; null for any other code. */
        fun fromCode(code: String?): VerifyErrorCode? = values().firstOrNull { it.name == code }

        fun parse(code: String?): VerifyErrorCode? = fromCode(code)
    }
}

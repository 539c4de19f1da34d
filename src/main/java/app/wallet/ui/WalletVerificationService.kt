/*
 * Serves the passcode verification flow. It turns server error codes into dialog and error data,
 * and sends or checks verification codes for the held user through requestAccessToken.
 * LaunchTransactionCoroutine is an import alias of VerifyErrorCode.
 */
package app.wallet.ui

import app.wallet.ui.VerifyErrorCode as LaunchTransactionCoroutine
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestAccessToken

internal class WalletVerificationService(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : VerificationService<RequestBase, RequestBase> {

    /**
     * The code is mapped to a RawPaymentMethod, from which the dialog type follows; retry is true
     * only for VerifiedCodeRestricted.
     */
    override fun getStatus(errorCode: String): ResendErrorData {
        val rawCode = RawPaymentMethod.fromCode(errorCode)
        val dialogType = PasscodeDialogType.fromPaymentMethod(rawCode)
        val shouldRetry = (rawCode == RawPaymentMethod.VerifiedCodeRestricted)
        return ResendErrorData(dialogType, shouldRetry)
    }

    /**
     * Channel or type errors give SystemFatalError and a bad user status gives
     * UserStatusIncorrect. An incorrect or invalid code gets no dialog and is reported as a
     * VerifyCodeError instead. Every other status falls back to SystemError.
     */
    override fun getDetails(errorCode: String): VerifyErrorData {
        val status = LaunchTransactionCoroutine.fromCode(errorCode)
        val dialogType = when (status) {
            LaunchTransactionCoroutine.ChannelIncorrect,
            LaunchTransactionCoroutine.ChannelInvalid,
            LaunchTransactionCoroutine.TypeIncorrect -> PasscodeDialogType.SystemFatalError
            LaunchTransactionCoroutine.UserStatusIncorrect -> PasscodeDialogType.UserStatusIncorrect
            LaunchTransactionCoroutine.VerifiedCodeIncorrect,
            LaunchTransactionCoroutine.VerifiedCodeInvalid -> null
            else -> PasscodeDialogType.SystemError
        }
        val verifyError = when (status) {
            LaunchTransactionCoroutine.VerifiedCodeInvalid -> VerifyCodeError.Invalid
            LaunchTransactionCoroutine.VerifiedCodeIncorrect -> VerifyCodeError.Incorrect
            else -> null
        }
        return VerifyErrorData(dialogType, verifyError)
    }

    /**
     * Sends a new code to the phone using the stored access token and the user's uuid.
     */
    override suspend fun resendCode(phone: String): Result<RequestBase> {
        return requestAccessToken {
            sendVerifications(
                repo,
                accessToken,
                user.uuid,
                phone
            )
        }
    }

    /**
     * The code goes before the phone in VerifyVerificationCodeCoroutine's arguments, unlike
     * resendCode's phone-only call.
     */
    override suspend fun verifyCode(phone: String, code: String): Result<RequestBase> {
        return requestAccessToken {
            VerifyVerificationCodeCoroutine(
                repo,
                accessToken,
                user.uuid,
                code,
                phone
            ).execute()
        }
    }
}

/*
 * Network-backed verification service for the forgot-passcode flow. Resending and verifying codes
 * call the repo with the access token and the user's UUID, each wrapped in a requestAccessToken
 * helper that returns a Result. Server error codes are turned into a dialog type and an optional
 * field error for the caller to show.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantResponse
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestAccessToken
import com.garravio.sdk.wallet.requestAccessTokenWithBody

internal class PasscodeRemoteDataSource(val repo: WalletRepo, val accessToken: String, val user: User) : VerificationService<RequestBase, GrantResponse> {
    override suspend fun resendCode(forgotToken: String): Result<RequestBase> {
        return requestAccessToken { sendForgetVerifications(repo, accessToken, user.uuid, forgotToken) }
    }

    override suspend fun verifyCode(oldPasscode: String, code: String): Result<GrantResponse> {
        // The verify call takes the entered code before the old passcode, the reverse of this
        // method's parameter order.
        return requestAccessTokenWithBody { verifyForgetCodeSuspend(repo, accessToken, user.uuid, code, oldPasscode) }
    }

    override fun getDetails(errorCode: String): VerifyErrorData {
        val i = VerifyErrorCode.fromCode(errorCode)
        // The two code errors get no dialog and are reported through the field error below.
        // Channel and type errors are fatal, user status has its own dialog, and any other code is
        // a generic system error.
        val k: PasscodeDialogType?;
        when (i) {
            VerifyErrorCode.VerifiedCodeInvalid,
            VerifyErrorCode.VerifiedCodeIncorrect -> {
                k = null
            }
            VerifyErrorCode.ChannelInvalid,
            VerifyErrorCode.ChannelIncorrect,
            VerifyErrorCode.TypeIncorrect -> {
                k = PasscodeDialogType.SystemFatalError
            }
            VerifyErrorCode.UserStatusIncorrect -> {
                k = PasscodeDialogType.UserStatusIncorrect
            }
            else -> {
                k = PasscodeDialogType.SystemError
            }
        }
        // Only the two code errors set a field error. For example, VerifiedCodeIncorrect gives
        // (null, Incorrect), and ChannelInvalid gives (SystemFatalError, null).
        val err: VerifyCodeError?;
        when (i) {
            VerifyErrorCode.VerifiedCodeIncorrect -> {
                err = VerifyCodeError.Incorrect
            }
            VerifyErrorCode.VerifiedCodeInvalid -> {
                err = VerifyCodeError.Invalid
            }
            else -> {
                err = null
            }
        }
        return VerifyErrorData(k, err)
    }

    override fun getStatus(errorCode: String): ResendErrorData {
        val raw = RawPaymentMethod.fromCode(errorCode)
        val dialogType = PasscodeDialogType.fromRaw(raw)
        // The no-receive button is offered only when the code maps to VerifiedCodeRestricted; the
        // dialog type comes from the same raw value.
        val shouldShowNoReceiveButton = raw == RawPaymentMethod.VerifiedCodeRestricted
        return ResendErrorData(dialogType, shouldShowNoReceiveButton)
    }
}

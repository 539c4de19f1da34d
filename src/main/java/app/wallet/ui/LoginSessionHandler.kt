/*
 * Turns login verification error codes into dialog and inline-message types, and runs resend and
 * verify requests through requestAccessTokenWithBody. Both requests use the multipass token and
 * the login intent id given to the constructor. The username parameters of both requests are not
 * used.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LoginIntentData
import com.garravio.sdk.wallet.MultipassData
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.requestAccessTokenWithBody

internal class LoginSessionHandler(private val repo: WalletRepo, private val multipassToken: String, private val loginIntentId: String) :
    VerificationService<LoginIntentData, MultipassData> {
  override fun getStatus(errorCode: String): ResendErrorData {
    val status = VerifyErrorCode.fromCode(errorCode)
    val dialogType = when (status) {
      VerifyErrorCode.VerifiedCodeRestricted -> PasscodeDialogType.Restricted
      VerifyErrorCode.VerifiedCodeTempRestricted -> PasscodeDialogType.TempRestricted
      else -> PasscodeDialogType.SystemError
    }
    // Only a permanent restriction sets isRestricted; a temporary restriction gets its own dialog
    // but isRestricted stays false.
    val isRestricted = status == VerifyErrorCode.VerifiedCodeRestricted
    return ResendErrorData(errorDialogType = dialogType, isRestricted = isRestricted)
  }
  
  override fun getDetails(errorCode: String): VerifyErrorData {
    // Matches enum names ignoring case, so "verifiedcodeincorrect" finds VerifiedCodeIncorrect; an
    // unknown or empty code falls back to SystemError, which then shows SystemFatalError.
    val loginError = LoginErrorCode.values().firstOrNull { it.name.equals(errorCode, true) } ?: LoginErrorCode.SystemError
    // Incorrect and invalid codes show no dialog, only an inline message from messageType;
    // repeated failed attempts show UserVerifyFail.
    val dialogType: PasscodeDialogType? = when (loginError) {
      LoginErrorCode.VerifiedCodeIncorrect -> null
      LoginErrorCode.VerifiedCodeInvalid -> null
      LoginErrorCode.ConsecutiveLoginAttemptFail -> PasscodeDialogType.UserVerifyFail
      else -> PasscodeDialogType.SystemFatalError
    }
    val messageType: VerifyCodeError? = when (loginError) {
      LoginErrorCode.VerifiedCodeInvalid -> VerifyCodeError.Invalid
      LoginErrorCode.VerifiedCodeIncorrect -> VerifyCodeError.Incorrect
      else -> null
    }
    return VerifyErrorData(dialogType, messageType)
  }
  
  /**
   * Each resend requests a login intent from the multipass token, but verifyCode keeps sending
   * codes to the loginIntentId fixed at construction.
   */
  override suspend fun resendCode(username: String): Result<LoginIntentData> =
      requestAccessTokenWithBody { LoginIntentCoroutine(repo, multipassToken).loginIntent() }
  
  /**
   * Verification sends the entered code to the loginIntentId fixed at construction.
   */
  override suspend fun verifyCode(username: String, code: String): Result<MultipassData> =
      requestAccessTokenWithBody { VerifyLoginIntentRequest(repo, code, loginIntentId)() }
}

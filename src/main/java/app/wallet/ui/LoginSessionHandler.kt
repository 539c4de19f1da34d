package app.wallet.ui

import com.garravio.sdk.wallet.requestAccessTokenWithBody

class LoginSessionHandler(private val repo: WalletRepo, private val multipassToken: String, private val loginIntentId: String) :
    VerificationService {
  /**
   * Any code other than the two restriction statuses maps to SystemError; only the permanent
   * restriction sets isRestricted.
   */
  override fun getStatus(errorCode: String): ResendErrorData {
    val status = VerifiedCodeStatus.fromValue(errorCode)
    val dialogType = when (status) {
      VerifiedCodeStatus.VerifiedCodeRestricted -> PasscodeDialogType.Restricted
      VerifiedCodeStatus.VerifiedCodeTempRestricted -> PasscodeDialogType.TempRestricted
      else -> PasscodeDialogType.SystemError
    }
    val isRestricted = status == VerifiedCodeStatus.VerifiedCodeRestricted
    return ResendErrorData(dialogType = dialogType, isRestricted = isRestricted)
  }
  
  override fun getDetails(errorCode: String): VerifyErrorData {
    // Matches enum names case-insensitively; unknown codes fall back to SystemError, which gets a
    // fatal dialog.
    val loginError = LoginErrorCode.values().firstOrNull { it.name.equals(errorCode, true) } ?: LoginErrorCode.SystemError
    // Incorrect or invalid codes show an inline message instead of a dialog, so dialogType is null
    // for them.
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
    return VerifyErrorData(dialogType = dialogType, messageType = messageType)
  }
  
  /**
   * A resend creates a fresh login intent from the multipass token; username is unused.
   */
  override suspend fun resendCode(username: String): Any? =
      requestAccessTokenWithBody(CreateLoginIntentCoroutine(repo, multipassToken))
  
  /**
   * Verification uses the loginIntentId fixed at construction, and the code argument is not passed
   * on.
   */
  override suspend fun verifyCode(username: String, code: String): Any? =
      requestAccessTokenWithBody(VerifyLoginIntentRequest(repo, username, loginIntentId))
}

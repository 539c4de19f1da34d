/*
 * Drives a passcode change for one user with an access token. restoreState must run first, to read
 * the grant code from a Bundle. After that, fetchRemote sends a CheckUpdatePasscodeContinuation
 * and loadRemote sends an UpdatePasscodeLambda, both through requestAccessToken with the user's
 * uuid, the passcode and the grant. loadCached maps a server error string to a PasscodeErrorType.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestAccessToken

class PasscodeSessionHandler(private val repo: WalletRepo, private val accessToken: String, private val user: User) :
    WalletDataSource<PasscodeErrorType> {
  /**
   * Stays null until restoreState runs; while it is null, both remote calls fail in requireNotNull
   * with IllegalArgumentException.
   */
  private var grantCode: String? = null
  override fun loadCached(errorResult: String?): PasscodeErrorType {
    // Matches names ignoring case; a null or unknown string becomes SystemError and so
    // UncaughtError.
    val errorCode = PasscodeErrorCode.values().firstOrNull {
      it.name.equals(errorResult, true)
    } ?: PasscodeErrorCode.SystemError
    return when (errorCode) {
      PasscodeErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
      PasscodeErrorCode.PasscodeIncorrect -> PasscodeErrorType.PasscodeIncorrect
      PasscodeErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
      PasscodeErrorCode.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
      else -> PasscodeErrorType.UncaughtError
    }
  }
  
  override fun restoreState(bundle: Bundle) {
    // A Bundle without a grantCode entry throws at once instead of leaving the field null.
    grantCode = bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
  }
  
  override suspend fun fetchRemote(passcode: String): Result<WalletResponse> {
    val grantCode = requireNotNull(grantCode) { "should parse argument first to get grant" }
    return requestAccessToken(CheckUpdatePasscodeContinuation(repo, accessToken, user.uuid, passcode, grantCode))
  }
  
  override suspend fun loadRemote(passcode: String): Result<WalletResponse> {
    val grantCode = requireNotNull(grantCode) { "should parse argument first to get grant" }
    return requestAccessToken(UpdatePasscodeLambda(repo, accessToken, user.uuid, passcode, grantCode))
  }
}

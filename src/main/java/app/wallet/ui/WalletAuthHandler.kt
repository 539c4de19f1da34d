/*
 * A passcode reset source that stores a grant code taken from arguments and passes it to both
 * remote calls, each wrapped in requestAccessToken. It also maps server error names to passcode
 * error types. restoreState must run first, because either remote call throws
 * IllegalArgumentException while the grant is still null.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestAccessToken

class WalletAuthHandler(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val walletUser: User
) : WalletDataSource<PasscodeErrorType> {
    private var grantCode: String? = null
    override fun loadCached(data: String?): PasscodeErrorType {
        // The enum name is matched without regard to case, so "passcodeinvalid" gives
        // PasscodeInvalid. Null or unknown text falls back to SystemError, which then becomes
        // UncaughtError.
        val result = ServerErrorCode.values().firstOrNull { it.name.equals(data, true) }
            ?: ServerErrorCode.SystemError
        return when (result) {
            ServerErrorCode.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
            ServerErrorCode.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
            ServerErrorCode.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
            else -> PasscodeErrorType.UncaughtError
        }
    }

    override fun restoreState(bundle: Bundle) {
        // A bundle without grantCode throws here and leaves any earlier grant unchanged.
        grantCode = bundle.getString("grantCode") ?: throw Exception("argument should have grant in it")
    }

    override suspend fun fetchRemote(code: String): Result<WalletResponse> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        // Checks the code through CheckResetPasscodeCoroutine. loadRemote passes the same
        // arguments to resetPasscode instead.
        return requestAccessToken { CheckResetPasscodeCoroutine(repo, accessToken, walletUser.uuid, code, grant).execute() }
    }

    override suspend fun loadRemote(code: String): Result<WalletResponse> {
        val grant = grantCode ?: throw IllegalArgumentException("should parse argument first to get grant")
        return requestAccessToken { resetPasscode(repo, accessToken, walletUser.uuid, code, grant) }
    }
}

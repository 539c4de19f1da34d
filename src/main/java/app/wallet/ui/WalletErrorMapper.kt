/*
 * Both remote calls run inside requestAccessToken with the stored token and the user's uuid. The
 * id or data string is passed on as the passcode value, and loadCached turns an event name into a
 * passcode error type.
 */
package app.wallet.ui

import android.os.Bundle
import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestAccessToken

/**
 * Checks and sets the user's passcode through the repository and maps error codes.
 */
class WalletErrorMapper(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User
) : WalletDataSource<PasscodeErrorType> {

    override suspend fun fetchRemote(id: String): Result<WalletResponse> =
        requestAccessToken { checkPasscodeSuspend(repo, accessToken, user.uuid, id) }

    override suspend fun loadRemote(data: String): Result<WalletResponse> =
        requestAccessToken(SetPasscodeCoroutine(repo, accessToken, user.uuid, data))

    /**
     * The name is matched ignoring case, with SystemError as the default. SystemError and every
     * other unlisted event map to UncaughtError.
     */
    override fun loadCached(eventType: String?): PasscodeErrorType =
        when (eventType.toEnum<ForceLogoutEvent>(ignoreCase = true, default = ForceLogoutEvent.SystemError) as ForceLogoutEvent) {
            ForceLogoutEvent.UserStatusIncorrect -> PasscodeErrorType.UserStatusIncorrect
            ForceLogoutEvent.PasscodeInvalid -> PasscodeErrorType.PasscodeInvalid
            ForceLogoutEvent.PasscodeConfirmedIncorrect -> PasscodeErrorType.PasscodeConfirmedIncorrect
            else -> PasscodeErrorType.UncaughtError
        }

    /**
     * There is no state to restore, so the bundle is ignored.
     */
    override fun restoreState(bundle: Bundle) {
    }
}

/*
 * Implements card verification for the wallet: one method turns a server error code into the
 * dialog to show, and the other sends a login intent under the stored multipass token.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.LoginIntentData
import com.garravio.sdk.wallet.requestAccessTokenWithBody

class WalletPasscodeVerifier(
    val walletRepo: WalletRepo,
    val multipassToken: String
) : CardVerificationService<LoginIntentData> {

    override fun getVerificationStatus(code: String?): PasscodeDialogType {
        // Only the two restriction codes get their own dialogs; any other parsed value shows the
        // system error dialog.
        return when (VerifyErrorCode.parse(code)) {
            VerifyErrorCode.VerifiedCodeRestricted ->
                PasscodeDialogType.Restricted
            VerifyErrorCode.VerifiedCodeTempRestricted ->
                PasscodeDialogType.TempRestricted
            else ->
                PasscodeDialogType.SystemError
        }
    }

    override suspend fun sendVerificationCode(code: String?) =
        requestAccessTokenWithBody {
            LoginIntentCoroutine(
                repo = walletRepo,
                username = multipassToken
            ).loginIntent()
        }
}

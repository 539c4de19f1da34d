/*
 * Provides card verification for one user session. The status check parses the raw code locally
 * with no network call, and sending a code goes through requestAccessToken with the session's
 * repo, token and user UUID.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Result
import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestAccessToken

class WalletSession(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User,
) : CardVerificationService<RequestBase> {
    override fun getVerificationStatus(rawCode: String): PasscodeDialogType {
        // The dialog type depends only on the parsed payment method.
        val paymentMethod = RawPaymentMethod.parse(rawCode)
        return PasscodeDialogType.fromPaymentMethod(paymentMethod)
    }

    override suspend fun sendVerificationCode(methodUuid: String): Result<RequestBase> {
        // The send call runs inside requestAccessToken, which wraps its result in Result.
        return requestAccessToken {
            sendVerifications(repo, accessToken, user.uuid, methodUuid)
        }
    }
}

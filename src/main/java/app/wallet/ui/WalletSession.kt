package app.wallet.ui

import com.garravio.sdk.wallet.User
import com.garravio.sdk.wallet.requestAccessToken

/**
 * Verification service bound to one user and access token.
 */
class WalletSession(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val user: User,
) : CardVerificationService {
    override fun getVerificationStatus(rawCode: String): PasscodeDialogType {
        // The dialog type comes only from the parsed raw code, without touching the network.
        val paymentMethod = RawPaymentMethod.parse(rawCode)
        return PasscodeDialogType.fromPaymentMethod(paymentMethod)
    }

    override suspend fun sendVerificationCode(methodUuid: String): Any? {
        // The send goes through requestAccessToken with this session's user uuid and token.
        return requestAccessToken(
            SendVerificationsContinuation(repo, accessToken, user.uuid, methodUuid)
        )
    }
}

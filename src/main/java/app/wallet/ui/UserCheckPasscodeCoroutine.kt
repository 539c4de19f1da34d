package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData
import retrofit2.Response

/**
 * Checks a new passcode against the passcode rules before it replaces the old one (the modify
 * flow's first entry: PUT users/{uuid}/transaction-passcodes, not yet the confirmation), with the
 * grant the passcode page gave.
 */
class UserCheckPasscodeCoroutine(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val passcode: String,
    private val grantCode: String,
) : suspend () -> Response<Unit> {
    override suspend fun invoke(): Response<Unit> =
        repo.api.getApi().updateTransactionPasscode(accessToken, userId, NewPasscodeData(passcode, false, GrantCode(grantCode)))
}

/** Replaces the passcode with the confirmed new one (the same call as the confirmation). */
class UpdatePasscodeCoroutine(
    private val repo: WalletRepo,
    private val accessToken: String,
    private val userId: String,
    private val passcode: String,
    private val grantCode: String,
) : suspend () -> Response<Unit> {
    override suspend fun invoke(): Response<Unit> =
        repo.api.getApi().updateTransactionPasscode(accessToken, userId, NewPasscodeData(passcode, true, GrantCode(grantCode)))
}

/*
 * Keeps the inputs of one passcode reset and, on execute, sends the new passcode with its grant
 * code through the repository's API client.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.NewPasscodeData

class CheckResetPasscodeCoroutine(
    private val repository: WalletRepo,
    private val token: String,
    private val userId: String,
    private val newPasscode: String,
    private val grantCode: String
) {
    /**
     * Returns the API call's result as is, without the access-token wrapper.
     */
    suspend fun execute() = repository.api.getApi().resetTransactionPasscode(
        token,
        userId,
        NewPasscodeData(newPasscode, false, GrantCode(grantCode))
    )
}

/*
 * Asks the API to grant payment access for a client and auth code, with the callback URL wrapped
 * in GrantPasscodeData; callers get the raw Retrofit response and must check whether it succeeded.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData
import com.garravio.sdk.wallet.GrantResponse
import retrofit2.Response

suspend fun WalletRepo.getGrantCoroutine(
  client: String,
  authCode: String,
  callbackUrl: String,
): Response<GrantResponse> = this.api.getApi().grantPaymentAccess(
  client, authCode, GrantPasscodeData(callbackUrl))

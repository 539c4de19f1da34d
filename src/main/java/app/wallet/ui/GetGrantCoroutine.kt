package app.wallet.ui

import com.garravio.sdk.wallet.GrantPasscodeData

/**
 * Wraps the callback URL in GrantPasscodeData as the request body; client and authCode pass
 * through unchanged.
 */
suspend fun WalletRepo.getGrantCoroutine(
  client: String,
  authCode: String,
  callbackUrl: String,
): ApiResponse<GrantResult?> = this.api.service.grantPaymentAccess(
  client, authCode, GrantPasscodeData(callbackUrl))

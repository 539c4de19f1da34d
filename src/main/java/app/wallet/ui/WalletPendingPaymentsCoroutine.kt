/*
 * Fetches the pending payments for a redeem code through the repo's API client.
 */
package app.wallet.ui

internal suspend fun WalletRepo.pendingPaymentsCoroutine(redeemCode: String) =
	api.getApi().getPendingPayments(redeemCode)

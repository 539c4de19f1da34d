package app.wallet.ui

/**
 * Fetches one payment method's details for the given user and outlet.
 */
suspend fun fetchPaymentMethodDetail(
    walletRepo: WalletRepo,
    methodId: String,
    userUuId: String,
    outletId: String,
    accessToken: String
) = walletRepo.api.getApi().getPaymentMethod(accessToken, userUuId, methodId, outletId)

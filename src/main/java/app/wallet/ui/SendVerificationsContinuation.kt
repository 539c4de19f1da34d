/*
 * Requests a verification for the email and phone, with the token wrapped in a
 * VerificationRequest.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationRequest

suspend fun sendVerifications(
    repository: WalletRepo,
    email: String,
    phone: String,
    token: String
) = repository.api.getApi().requestVerification(
    email,
    phone,
    VerificationRequest(token)
)

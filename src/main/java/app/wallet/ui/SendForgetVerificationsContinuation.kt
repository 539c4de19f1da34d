/*
 * Requests a passcode verification for the email and phone, sending the token in a
 * VerificationRequest.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.VerificationRequest

suspend fun sendForgetVerifications(
    repository: WalletRepo,
    email: String,
    phone: String,
    token: String
) = repository.api.getApi().requestPasscodeVerification(
    email,
    phone,
    VerificationRequest(token)
)

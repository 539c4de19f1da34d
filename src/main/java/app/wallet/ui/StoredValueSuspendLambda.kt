/*
 * Suspends while the repository's API creates a stored value for a card, wrapping holder name,
 * identity number, amount, currency and grant code into one request body.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.GrantCode
import com.garravio.sdk.wallet.StoredValueRequest

suspend fun StoredValueSuspendLambda(
    repository: WalletRepo,
    uuid: String,
    cardNumber: String,
    natureOfIdentification: String,
    name: String,
    identityCardNumber: String,
    amount: Int,
    currency: String,
    grantCode: String
): Any {
    // The uuid, card number and identification nature go as separate arguments, and the call's
    // result is returned untyped as Any.
    return repository.api.getApi().createStoredValue(
        uuid,
        cardNumber,
        natureOfIdentification,
        StoredValueRequest(
            name,
            identityCardNumber,
            amount,
            currency,
            GrantCode(grantCode)
        )
    )
}

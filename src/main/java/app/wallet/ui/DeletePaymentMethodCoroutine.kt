/*
 * Calls the API's voidPaymentMethod for one payment method with the user, access token and method
 * id, wrapping methodReference in GrantCode and then ClickableModifierFactory; run returns the
 * call's result.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.ClickableModifierFactory
import com.garravio.sdk.wallet.GrantCode

class DeletePaymentMethodCoroutine(
    private val repo: WalletRepo,
    private val userId: String,
    private val accessToken: String,
    private val paymentMethodId: String,
    private val methodReference: String
) {
    suspend fun run() =
        repo.api.getApi().voidPaymentMethod(
            userId,
            accessToken,
            paymentMethodId,
            ClickableModifierFactory(GrantCode(methodReference))
        )
}

/*
 * Carries one pending payment's details, along with a display string for its amount in its
 * currency.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency
import com.garravio.sdk.wallet.formatCurrencyAmount

data class PendingPaymentData(
    val expiryDisplayDate: String,
    val expiryMillis: Long,
    val currency: Currency,
    val amount: Int,
    val tradeId: String,
    val status: String,
    val redirectUrl: String?,
) {
    /**
     * A body property: it is computed for each instance, including copies, and is left out of
     * equals and hashCode.
     */
    val displayAmount = formatCurrencyAmount(amount = amount, currency = currency)
}

/*
 * Pairs the list of payment states with a flag for a valid credit card.
 */
package app.wallet.ui

internal data class TransactionPaymentMethod(
    val hasValidCreditCard: Boolean,
    val methods: List<PaymentState>
)

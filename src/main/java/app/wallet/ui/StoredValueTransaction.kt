/*
 * Represents a stored-value card offered as a payment option, mapping its own fields onto
 * PaymentState.
 */
package app.wallet.ui

import com.garravio.sdk.wallet.Currency2
import com.garravio.sdk.wallet.data.paytype.PayType

data class StoredValueTransaction(
    val uuid: String,
    val isSelected: Boolean,
    val type: PayType,
    val amount: Int,
    val currency: Currency2,
    val cardNumber: String,
    val imageUrl: String? = null
) : PaymentState {
    /**
     * The uuid serves as the display name, not the card number.
     */
    override fun getDisplayName(): String = uuid

    override fun getPayType(): PayType = type

    override fun isDefault(): Boolean = isSelected

    /**
     * It reports enabled regardless of its fields.
     */
    override fun isEnabled(): Boolean = true

    /**
     * Returns a changed copy and leaves this instance untouched.
     */
    override fun withDefault(isDefault: Boolean): PaymentState = copy(isSelected = isDefault)
}

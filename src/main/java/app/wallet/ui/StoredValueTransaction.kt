package app.wallet.ui

import com.garravio.sdk.wallet.Currency2
import com.garravio.sdk.wallet.data.paytype.PayType

data class StoredValueTransaction(
    val uuid: String,
    val isSelected: Boolean,
    override val payType: PayType,
    val amount: Int,
    val currency: Currency2,
    val cardNumber: String,
    val imageUrl: String? = null
) : PaymentState {
    /**
     * The uuid doubles as the PaymentState id, and selection stands in for the default flag.
     */
    override val id: String
        get() = uuid

    override val isDefault: Boolean
        get() = isSelected

    /**
     * Stored-value entries always report enabled.
     */
    override val isEnabled: Boolean
        get() = true

    /**
     * Returns a copy and leaves this instance unchanged.
     */
    override fun setDefault(isDefault: Boolean): PaymentState = copy(isSelected = isDefault)
}

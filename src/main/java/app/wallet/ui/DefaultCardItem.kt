package app.wallet.ui

import com.garravio.sdk.wallet.AllowInstalmentInfo
import com.garravio.sdk.wallet.data.paytype.PayType

/**
 * A credit card among the confirm-to-pay page's transaction methods: its masked number, brand,
 * expiry and co-brand tag, whether it is selected or expired, and the instalments it offers for
 * the amount (loaded once the card is chosen) with the one picked.
 */
data class DefaultCardItem(
    val id: String,
    @get:JvmName("getIsDefault") val isDefault: Boolean,
    val type: PayType,
    val expired: Boolean,
    val expiry: String,
    val brand: String?,
    val cardNumber: String,
    val installments: List<AllowInstalmentInfo>? = null,
    val tag: String? = null,
    val selectedInstalment: AllowInstalmentInfo? = null,
    /** Set while the card's details (instalments) could not be loaded; cleared when they are. */
    val disabled: Boolean = false,
) : PaymentState {

    /** PaymentState's name for the method's uuid (sent as the pay call's method). */
    override fun getDisplayName(): String = id

    override fun getPayType(): PayType = type

    override fun isDefault(): Boolean = isDefault

    override fun isEnabled(): Boolean = !expired && !disabled

    override fun withDefault(isDefault: Boolean): PaymentState = copy(isDefault = isDefault)
}

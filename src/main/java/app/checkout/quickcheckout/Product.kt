/*
 * A checkout item whose kind is exposed through the CheckoutItem type property.
 */
package app.checkout.quickcheckout

import java.math.BigDecimal

internal data class Product(
    override val type: ProductKind,
    val title: String,
    val qty: Int,
    val totalPrice: BigDecimal,
) : CheckoutItem

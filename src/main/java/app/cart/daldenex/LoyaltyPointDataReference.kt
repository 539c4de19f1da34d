/*
 * Bound reference to updateLoyaltyPointData, which takes a Boolean and two BigDecimals. Invoke
 * casts the bound receiver to ShoppingCartPresenter, so any other receiver throws
 * ClassCastException.
 */
package app.cart.daldenex

import java.math.BigDecimal
import kotlin.jvm.internal.FunctionReferenceImpl

class LoyaltyPointDataReference(presenter: Any?) : FunctionReferenceImpl(
    3,
    presenter,
    ShoppingCartPresenter::class.java,
    "updateLoyaltyPointData",
    "updateLoyaltyPointData(ZLjava/math/BigDecimal;Ljava/math/BigDecimal;)V",
    0
), Function3<Boolean, BigDecimal, BigDecimal, Any?> {

    override fun invoke(p0: Boolean, p1: BigDecimal, p2: BigDecimal) {
        (receiver as ShoppingCartPresenter).updateLoyaltyPointData(p0, p1, p2)
    }
}

/*
 * Adapts a callback that needs a non-null promotion response to a nullable parameter; a null
 * response throws NullPointerException before the callback runs.
 */
package app.cart.daldenex

import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import kotlin.jvm.internal.Lambda

class PromotionResponseLambda(
    private val callback: Function1<ShoppingCartPromotionResponse, Unit>
) : Lambda<Unit>(1), Function1<ShoppingCartPromotionResponse?, Unit> {

    override fun invoke(response: ShoppingCartPromotionResponse?) {
        callback.invoke(response!!)
    }
}

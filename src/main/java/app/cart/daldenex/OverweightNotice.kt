/*
 * Holds the cart's shipping notice views and picks which notice a cart needs.
 * NoticeState.fromShoppingCartV4 checks the cases in priority order. Overweight normal products
 * come first. Next come unmapped checkout items with a selected shipping type group that
 * PromotionHelper doesn't exclude. General overweight follows, and otherwise there is no message.
 */
package app.cart.daldenex

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.cart.promotion.PromotionHelper
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4

class OverweightNotice {

    lateinit var messageView: TextView
    lateinit var decoView: View
    lateinit var container: FrameLayout

    /**
     * container and decoView must be assigned before this call, since both are lateinit.
     */
    fun showViews() {
        container.visibility = View.VISIBLE
        decoView.visibility = View.VISIBLE
    }

    enum class NoticeState {
        Unmapping,
        Overweight,
        NoMessage;

        companion object {
            @JvmStatic
            fun fromShoppingCartV4(shoppingCartV4: ShoppingCartV4): NoticeState {
                val shoppingCartData = shoppingCartV4.shoppingCartData
                // Null cart data or a null overweight object counts as not overweight because of
                // the == true test.
                val isOverWeight = shoppingCartData?.overweight?.isNormalProductsOverweight == true
                if (isOverWeight) {
                    return Overweight
                }

                // orEmpty turns a null list into an empty one, so missing data can never yield
                // Unmapping.
                val unMappingCheckoutTelreMex = shoppingCartData?.unMappingCheckoutTelreMex.orEmpty()
                val hasSelectedShippingType = shoppingCartData?.selectedCheckoutShippingTypeGroup != null
                if (unMappingCheckoutTelreMex.isNotEmpty() &&
                    hasSelectedShippingType &&
                    !PromotionHelper.isUnmappingExcluded(shoppingCartV4)
                ) {
                    return Unmapping
                }

                // If both overweight flags are true, the earlier check has already returned. With
                // isOverweight true but normal products not overweight, the result is Overweight
                // only when the Unmapping test failed.
                if (shoppingCartData?.overweight?.isOverweight == true) {
                    return Overweight
                }

                return NoMessage
            }

        }
    }
}

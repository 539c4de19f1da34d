/*
 * Fetches promotion info for the cart and keeps the latest response in promotionResponse, next to
 * the cart and selected rows that other code sets and reads. fetchPromotion builds a request from
 * the shop id, the cart data's sale pages and the selected shipping area, then runs it through
 * FlowableComposer. Each response is stored as it passes. On error the stream emits and stores an
 * empty response instead of failing.
 */
package app.cart.daldenex

import api.ApiClient
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequest
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionRequestSalePage
import com.torlanix.data.model.shoppingcart.promotion.ShoppingCartPromotionResponse
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4
import io.reactivex.Flowable
import rxutil.FlowableComposer
import session.SalePageCounts

class PromotionLoader {
    var cart: ShoppingCartV4? = null
    /**
     * Starts as an empty list, never null.
     */
    var selectedItems: ArrayList<SalePageCounts> = ArrayList()
    /** The rows the cart list builder appends to ([selectedItems]). */
    val items: ArrayList<SalePageCounts> get() = selectedItems
    /**
     * Null until fetchPromotion first emits or fails.
     */
    var promotionResponse: ShoppingCartPromotionResponse? = null

    fun fetchPromotion(data: ShoppingCartData?): Flowable<ShoppingCartPromotionResponse> {
        // Null data or missing fields fall back to 0. For example, a cart with no selected
        // shipping area sends area id 0L.
        val request = ShoppingCartPromotionRequest(
            data?.shopId?.toLong() ?: 0L,
            ShoppingCartPromotionRequestSalePage.from(data),
            data?.selectedShippingArea?.id ?: 0L
        )

        return FlowableComposer.compose(ApiClient.getApi().getShoppingCartPromotionInfo(request), "compose(...)")
            .doOnNext { response -> promotionResponse = response }
            .onErrorReturn {
                // Both lists and both strings are empty, so subscribers get no promotions instead
                // of an error.
                val response = ShoppingCartPromotionResponse(
                    ShoppingCartPromotionResponse.Data(
                        emptyList(),
                        emptyList(),
                    ), "", ""
                )
                promotionResponse = response
                response
            }
    }
}

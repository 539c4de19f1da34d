package com.torlanix.module.promotion.ui.v2

import app.api.continuation.WebApiClient
import app.constants.SalePageItem
import app.errorhandling.ErrorHandler
import app.helper.ShoppingCartCountHelper
import app.navigation.ToastUtils
import app.resource.AppContextHolder
import app.resources.StringIds
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import session.ShoppingCartFlags

/**
 * Puts a product of the older promotion page's list in the member's cart (PromoteSkuObserver, for a product with no
 * SKU to pick), as the product cards add one (ProductCardRepo.addToCart): an answer other than "API5101" (added) shows
 * the shop's message (the data error without one), a failed call the app's error; then refreshes the cart's count.
 */
class ShoppingCartHelper {

    fun addToCart(item: SalePageItem, shopId: Int, skuId: Int, qty: Int, pointsPayName: String, price: BigDecimal?) {
        ShoppingCartFlags.enabled = true
        val request = AddToShoppingCartRequest(shopId, item.salePage.salePageId, skuId, qty, pointsPayName, 0, true, null)
        CoroutineScope(Dispatchers.Main).launch {
            runCatching { WebApiClient.webApiService.getAddToShoppingCartCoroutine(request).body() }
                .onSuccess { code ->
                    if (code?.ReturnCode != "API5101") {
                        val context = AppContextHolder.context
                        ToastUtils.show(context, code?.Message?.ifEmpty { null } ?: context.getString(StringIds.data_error))
                    }
                }
                .onFailure(ErrorHandler::handleError)
            ShoppingCartCountHelper.refreshCartCount(null)
        }
    }
}

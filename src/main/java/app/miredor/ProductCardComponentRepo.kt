/*
 * Wraps the web API and CDN calls behind the product card: adding to cart, changing cart
 * quantities and loading sale page details. Each method awaits one or two suspend calls and maps
 * the server return code to a result type. When a body is missing, a method falls back to an empty
 * or failed value, except getRegularOrderInfo, which returns null. getProductInfo chains
 * getSalePageV2Info with a real-time data request. The cart-changing methods set the shared
 * ShoppingCartFlags.enabled flag before sending.
 */
package app.miredor

import com.torlanix.data.model.salepage.SalePageRealTimeData
import com.torlanix.data.model.salepage.SalePageRegularOrder
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.v4.ModifyShoppingCartItemRequest
import app.api.continuation.WebApiClient
import app.settings.AppConfig
import session.ShoppingCartFlags
import app.productcard.Result as ResultState

class ProductCardComponentRepo {
    val storeId = AppConfig.minAppVersion

    /**
     * 加入購物車
     */
    suspend fun addToCart(salePageId: Int, skuId: Int): ResultState {
        ShoppingCartFlags.enabled = true

        val response = WebApiClient.webApiService.getAddToShoppingCartCoroutine(
            AddToShoppingCartRequest(
                storeId, salePageId, skuId, 1, "", 0, true, null
            )
        )

        // Only API5101 counts as success. Any other code yields Failed with the server message,
        // and a missing body yields Failed with an empty string.
        return response.body()?.let {
            if ("API5101" == it.ReturnCode) {
                ResultState.Empty
            } else {
                ResultState.Failed(it.Message)
            }
        } ?: ResultState.Failed("")
    }

    suspend fun getProductInfo(salePageId: String): SalePageWrapper {
        val productInfo = getSalePageV2Info(storeId, salePageId)

        // A failed sale page lookup returns early, so the real-time request is skipped.
        if (productInfo == SalePageWrapper.EMPTY) {
            return productInfo
        }

        // Missing real-time data falls back to SalePageRealTimeData.EMPTY, so a wrapper is still
        // built.
        val realTimeData = WebApiClient.webApiService.getSalePageRealTimeData(
            productInfo.salePageId
        )?.body() ?: SalePageRealTimeData.EMPTY

        return SalePageWrapper(productInfo.salePageInfo, realTimeData)
    }

    suspend fun getRegularOrderInfo(salePageId: String): SalePageRegularOrder? {
        val response = WebApiClient.webCdnService.getRegularSalePageSetting(storeId, salePageId)
        val result = response.body()

        // Returns data only for API0001; a missing body or any other code gives null.
        return if (result != null && "API0001" == result.returnCode) {
            result.data
        } else null
    }

    suspend fun getSalePageV2Info(
        storeId: Int,
        salePageId: String
    ): SalePageWrapper {

        val response = WebApiClient.webCdnService.getSalePageV2Info(
            storeId,
            salePageId,
            AppConfig.MAX_PAGE_SIZE,
            "AndroidApp",
            true,
            null
        )

        return response?.body()?.let {
            if ("API0001" == it.returnCode) {
                SalePageWrapper(it)
            } else {
                SalePageWrapper.EMPTY
            }
        } ?: SalePageWrapper.EMPTY
    }

    /**
     * 更新購物車中商品的數量
     */
    suspend fun modifyCartItemQty(salePageId: Int, skuId: Int, qty: Int): CartResult {
        ShoppingCartFlags.enabled = true

        val response = WebApiClient.webApiService
            .modifyShoppingCartItemQty(
                storeId,
                ModifyShoppingCartItemRequest(
                    storeId, salePageId, skuId, qty
                )
            )
        val result = response.body()

        // A null body makes returnCode null and lands in the else branch, which returns
        // FailedResult with an empty message.
        return when (result?.returnCode) {
            "API5101" -> CartResult.EmptyResult
            "API5110" -> {
                // API5110 carries the server's item state. salePageId and qty default to 0 and the
                // message defaults to empty when absent.
                val shoppingCartItems = result?.data
                CartResult.WarningResult(
                    shoppingCartItems?.shoppingCartItem?.salePageId ?: 0,
                    shoppingCartItems?.shoppingCartItem?.qty ?: 0,
                    result?.message ?: ""
                )
            }
            else -> CartResult.FailedResult(result?.message ?: "")
        }
    }
}

/*
 * Makes the cart and stock network calls for one sale page, reading that page from the shared
 * AddToCartState and writing results back into it. Each suspend method reads salePageInfo when it
 * runs, so it sees whatever the last updateSellingQty stored.
 */
package app.cart2

import app.api.continuation.MemberItemFetchFlow
import app.settings.AppConfig
import app.ui.listener.BackInStockRepo
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import com.torlanix.data.model.shoppingcart.InsertItemOption
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.api.continuation.WebApiClient
import session.ShoppingCartFlags

class ProductSkuRepo(val dataSource: AddToCartState) {

    suspend fun addItemToShoppingCart(
        qty: Int,
        skuProperty: SkuProperty,
        pointsPayProperty: PointsPayProperty?,
        option: InsertItemOption?,
    ): ReturnCode? {
        // Points pay counts only when a property is given and its pairsPoints is nonzero.
        // Otherwise the request carries an empty name and id 0, and a null pointsPayId is also
        // sent as 0.
        val hasPoints = pointsPayProperty != null && pointsPayProperty.pairsPoints != 0
        val pointsPayName = if (hasPoints) "PointsPay" else ""
        val pointsPayId = if (hasPoints) pointsPayProperty?.pointsPayId else 0

        ShoppingCartFlags.enabled = true
        val response = WebApiClient.webApiService.getAddToShoppingCartCoroutine(
            AddToShoppingCartRequest(
                mApiVer = AppConfig.getMinAppVersion(),
                SaleProductId = dataSource.salePageInfo.salePageId,
                SaleProductSKUId = skuProperty.skuId.toInt(),
                Qty = qty,
                pointsPayName = pointsPayName,
                pointsPayID = pointsPayId ?: 0,
                IsShowError = true,
                InsertItemOption = option,
            )
        )
        // Only the body is returned and the HTTP status is not checked here, so callers must
        // handle a null result.
        return response.body()
    }

    // 更新已訂閱貨到通知的 SKU id 清單
    suspend fun updateBackInStockList() {
        val backInStockList = BackInStockRepo().getBackInStockSubscribedBySalePageId(
            salePageId = dataSource.salePageInfo.salePageId.toString()
        )
        // Null entries and entries with a null id are dropped, and the result replaces the
        // previous list instead of merging with it.
        val backInStockIds = backInStockList.mapNotNull { it?.id }
        dataSource.memberCollectionIds = backInStockIds
    }

    suspend fun updateSellingQty() {
        val salePageSKUIds = dataSource.salePageInfo.skuList.map { it.skuId.toInt() }
        val salePageSKUQtyMap = withContext(Dispatchers.IO) {
            MemberItemFetchFlow(
                salePageSKUIds
            )
        }

        dataSource.salePageInfo = dataSource.salePageInfo.run {
            copy(
                skuList = skuList.map { skuProperty ->
                    val skuQty = salePageSKUQtyMap.firstOrNull {
                        skuProperty.skuId == it.SaleProductSKUId.toLong()
                    }
                    // 沒有對應的庫存資料時維持原本的 SKU
                    return@map skuQty?.let {
                        skuProperty.copy(
                            sellingQty = it.SellingQty,
                            stockQty = it.StockQty,
                        )
                    } ?: skuProperty.copy()
                }
            )
        }
    }
}

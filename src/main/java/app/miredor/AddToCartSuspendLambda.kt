/*
 * Runs the add-to-cart flow for the product card held by the view model. It fetches the sale page
 * info, branches on its status, and then either adds the item to the cart directly or posts events
 * asking the UI to show a SKU menu, share-to-buy UI or a result state. invoke wraps
 * productCartReady so that ClickCartEvent is posted once a card exists, however the flow ends. All
 * output is posted to LiveData on the view model.
 */
package app.miredor

import app.errorhandling.ErrorHandler
import app.helper.ShoppingCartCountHelper
import app.settings.AppConfig
import app.miredor.FavButtonViewModel.Companion.postLiveValue
import app.productcard.Result as ResultState
import app.settings.SoldOutActionType
import com.torlanix.data.model.salepagev2info.RegularSalePageChecker
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import payment.SalePageStatus
import kotlin.coroutines.cancellation.CancellationException

/**
 * When skuId is non-null it becomes the third argument of modifyCartItemQty; otherwise addToCart
 * is called.
 */
internal class AddToCartSuspendLambda(
    val viewModel: FavButtonViewModel,
    val showLoading: Boolean,
    val skuId: Int?,
) {

    /**
     * Returns without posting anything when getSetting yields null.
     */
    suspend fun invoke() {
        // 取得商品資訊
        val productCardEntity = viewModel.getSetting()
        // 無商品資訊時直接結束
        val item = productCardEntity ?: return
        try {
            productCartReady(item)
        } catch (e: Exception) {
            // Kotlin's CancellationException is an Exception, so it must be singled out here and
            // rethrown so that coroutine cancellation still propagates after ClickCartEvent is
            // posted.
            if (e is CancellationException) {
                viewModel.listLiveData.value.postValue(CartEvent.ClickCartEvent)
                throw e
            }
            // 一般例外不往外拋，仍於下方還原狀態
            ErrorHandler.handleError(e)
        } catch (throwable: Throwable) {
            // Reached only for Throwables that are not Exceptions; ClickCartEvent is posted before
            // rethrowing.
            viewModel.listLiveData.value.postValue(CartEvent.ClickCartEvent)
            throw throwable
        }
        // Reached after success or after a handled, non-cancellation Exception.
        viewModel.listLiveData.value.postValue(CartEvent.ClickCartEvent)
    }

    private suspend fun productCartReady(productCardEntity: ProductCardEntity) {
        // Posted before any repository request, so it fires even if the lookup then fails.
        viewModel.productLiveData.value.postValue(SendClickShoppingCartEvent(productCardEntity))
        if (showLoading) {
            viewModel.listLiveData.value.postValue(CartEvent.ViewCartEvent)
        }

        // 隱藏商品以代碼查詢，其餘以 ID 查詢商品資訊
        val itemNo = if (productCardEntity.statusDef == SalePageKindDef.Hidden) productCardEntity.salePageCode else productCardEntity.salePageId.toString()
        // Any failure here or later lands in invoke's catch, which reports Exceptions other than
        // cancellation through ErrorHandler.
        val result = viewModel.repo.getProductInfo(itemNo)
        // 定期購檢查，定期購商品另取得定期購資訊
        val checkRegularOrder = RegularSalePageChecker.isRegularOrderSalePage(result.majorList)
        // Null unless the checker flags the major list; either value flows into ShowSkuEvent.
        val regularOrderInfo = if (checkRegularOrder) viewModel.repo.getRegularOrderInfo(itemNo) else null
        // 判斷商品狀態
        val type = SalePageStatus.valueOf(result.statusDef)
        // Statuses not listed fall into the empty else, so only the invoke events are posted.
        when (type) {
            SalePageStatus.NoStart -> {
                // 商品未開賣，更新 ProductCart 視圖
                viewModel.postLiveValue(ProductCartResult.Empty)
            }
            SalePageStatus.SoldOut -> {
                // 商品已售完，判斷是否可顯示到貨小幫手
                val soldOutAction = SoldOutActionType.fromValue(result.getSoldOutActionType())
                // The alert action alone is not enough: the response must also have a SKU, or the
                // app config must enable SKUs.
                if (soldOutAction == SoldOutActionType.BACK_IN_STOCK_ALERT && (result.hasSKU() || AppConfig.isSkuEnabled())) {
                    // 可顯示SKU且到貨小幫手開啟，顯示SKU選單或領取小幫手
                    viewModel.itemLiveData.value.postValue(ShowSkuEvent(result, regularOrderInfo))
                } else {
                    // 取消購買
                    viewModel.postLiveValue(ProductCartResult.Cancelled)
                }
            }
            SalePageStatus.IsClosed, SalePageStatus.UnListing -> {
                // 商品未上架或已關閉，取消購買
                viewModel.postLiveValue(ProductCartResult.Done)
            }
            SalePageStatus.Normal -> {
                // 商品狀態為上架，可購買
                if (result.isShareToBuy) {
                    // 為分購功能顯示分購UI，取消後續購買流程。
                    viewModel.postLiveValue(ProductCartResult.Loading)
                    // Skips the cart call and the count refresh; invoke still posts
                    // ClickCartEvent.
                    return
                }

                // SKU情況判斷
                val sku = (!result.hasSKU() && !result.isPointsPayProduct && (!AppConfig.isSkuEnabled() || AppConfig.isPreorderEnabled()))
                // Taken from the response, not from the card entity.
                val salePageId = result.salePageId
                if (sku) {
                    // 無SKU情況與未開啟SKU，直接購買-商品添加時帶入 SKU
                    val catProductSKUId = result.skuPropertySetList.first().SaleProductSKUId
                    // 加入購物車
                    val value = if (skuId != null) {
                        // 帶入指定數量加入購物車
                        viewModel.repo.modifyCartItemQty(salePageId, catProductSKUId, skuId)
                    } else {
                        // 不帶數量加入購物車
                        viewModel.repo.addToCart(salePageId, catProductSKUId)
                    }
                    // first() throws on an empty skuPropertySetList, and invoke's catch reports
                    // that as a failure.
                    handleResult(value, result)
                } else {
                    // 可顯示SKU顯示SKU選單
                    viewModel.itemLiveData.value.postValue(ShowSkuEvent(result, regularOrderInfo))
                }
            }
            else -> {
            }
        }
    }

    /**
     * Takes Any and matches two result families. A value matching no branch posts nothing, but the
     * cart count is still refreshed.
     */
    private fun handleResult(result: Any, entity: SalePageWrapper) {
        // 處裡訊息
        when (result) {
            is CartResult.EmptyResult -> {
                // 加入購物車成功，顯示成功訊息
                viewModel.sectionLiveData.value.postValue(ProductCardMessage.Empty)
                // 發送購物車商品資訊
                viewModel.stateLiveData.value.postValue(SendEcommerceEvent(entity))
            }
            is CartResult.WarningResult -> {
                // 加入購物車但帶有警告訊息
                viewModel.productCart?.visibilityCallback?.invoke(false)
                // 更新商品的購物車數量
                viewModel.updateProductCartQty(result.salePageId, result.qty)
                // A warning still counts as added: the quantity is updated and the ecommerce event
                // is sent.
                viewModel.sectionLiveData.value.postValue(ProductCardMessage.Warning(result.message))
                // 發送購物車商品資訊
                viewModel.stateLiveData.value.postValue(SendEcommerceEvent(entity))
            }
            is CartResult.FailedResult -> {
                // 加入購物車失敗，顯示失敗訊息
                viewModel.productCart?.visibilityCallback?.invoke(true)
                // No ecommerce event is sent on failure.
                viewModel.sectionLiveData.value.postValue(ProductCardMessage.Failed(result.message))
            }
            is ResultState.Empty -> {
                // 更新購物車狀態
                viewModel.postLiveValue(ProductCartResult.Idle)
                // 發送購物車商品資訊
                viewModel.stateLiveData.value.postValue(SendEcommerceEvent(entity))
            }
            is ResultState.Failed -> {
                // 更新購物車狀態
                viewModel.postLiveValue(ProductCartResult.Failed(result.message))
            }
        }
        // 更新購物車數量顯示
        ShoppingCartCountHelper.refreshCartCount(null)
    }
}

package salepageapi

import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.shoppingcart.AddToShoppingCartRequest
import io.reactivex.Flowable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking

/**
 * The sale page calls the promotion basket makes as streams (SalePageToBasketItem): putting a basket
 * line's SKU in the member's cart, its arguments in AddToShoppingCartRequest's order (its first, mApiVer).
 */
object ApiClient {

    /**
     * Adds [qty] of the SKU to the member's cart (the web API's add-to-cart call; "API5101" answers an
     * added item), as a points-pay line when [pointsPayName] is PointsPay.
     */
    @JvmStatic
    fun getSellingQty(
        apiVer: Int,
        salePageId: Long,
        saleProductSKUId: Long,
        qty: Int,
        pointsPayName: String,
        pointsPayId: Int,
        isShowError: Boolean,
    ): Flowable<ReturnCode> = Flowable.fromCallable {
        runBlocking {
            ResponseUtils.getBodyOrThrow(
                WebApiClient.webApiService.getAddToShoppingCartCoroutine(
                    AddToShoppingCartRequest(
                        apiVer, salePageId.toInt(), saleProductSKUId.toInt(), qty, pointsPayName, pointsPayId,
                        isShowError, null,
                    )
                )
            )
        }
    }.subscribeOn(Schedulers.io())
}

package api

import app.navigation.FlowableTransformer
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.WebApiService
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import app.api.continuation.WebApiClient
import io.reactivex.Flowable

/**
 * The cart's web calls (written here by the cart, first needed: ShoppingCartApi's cart load); the
 * other members its users call come with them.
 */
object ApiClient {
    /**
     * Loads the signed-in member's cart as JSON text.
     * The call runs on the IO threads and answers on the main thread.
     */
    @JvmStatic
    fun create(
        shopId: Int,
        lang: String,
        previewType: String?,
        promoCode: String?,
        promoCodePoolGroupId: String?,
        maxPageSize: Int,
    ): Flowable<String> =
        TorlaNixApiClient.getInstance().webApiService
            .getShoppingCart(
                shopId,
                lang,
                previewType,
                promoCode,
                promoCodePoolGroupId,
                maxPageSize,
            )
            .compose(FlowableTransformer())

    /** The web API service (the cart's promotion info call). */
    /** The web API's suspend calls (the pay page's trade order). */
    @JvmStatic
    fun api(): WebApiServiceKt = WebApiClient.webApiService

    @JvmStatic
    fun getApi(): WebApiService = TorlaNixApiClient.getInstance().webApiService

    /** This client, for the callers that read it as `ApiClient.getInstance()`. */
    @JvmStatic
    fun getInstance(): ApiClient = this

    /** A page of the shop's pickup stores (the cart's store list). */
    fun getShoppingCartLocationList(
        shopId: Int,
        startIndex: Int,
        maxCount: Int,
        keyword: String,
        type: Int,
    ): Flowable<com.torlanix.data.model.shoppingcart.v4.LocationListForPickup> =
        TorlaNixApiClient.getInstance().webApiService.getShoppingCartLocationList(shopId, startIndex, maxCount, keyword, type)
}

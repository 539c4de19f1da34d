package endpoint

import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.retrofit.apiservice.WebApiService

/**
 * The web API service under the name the cart's base screen (AbsShoppingCartDataActivity) reads it
 * (written here by the cart, first needed): the one TorlaNixApiClient holds.
 */
object ApiClient {
    @JvmStatic
    val service: WebApiService
        get() = TorlaNixApiClient.getInstance().webApiService
}

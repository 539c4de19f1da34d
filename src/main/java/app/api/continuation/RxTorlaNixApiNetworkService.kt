package app.api.continuation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.torlanix.data.model.shopinfo.ShopIntroduction

/**
 * The app's network services as the shop main page reaches them: [apiService] runs GraphQL queries
 * on the BFF (as [GraphQlQueryContinuation] does), [api] the shop's web calls.
 */
class RxTorlaNixApiNetworkService private constructor() {

    val apiService: GraphQlService = GraphQlService

    val api: WebService = WebService

    object GraphQlService {
        suspend fun <D : Operation.Data, T, V : Operation.Variables> queryGraphQl(query: Query<D, T, V>): Response<T> =
            GraphQlQueryContinuation(query)
    }

    object WebService {
        /** The shop's introduction, on the CDN (as [GetShopIntroductionContinuation]). */
        suspend fun fetchShopIntroduction(shopId: Int): retrofit2.Response<ShopIntroduction> =
            WebApiClient.webCdnService.getShopIntroduction(shopId)
    }

    companion object {
        private val instance = RxTorlaNixApiNetworkService()

        @JvmStatic
        fun getInstance(): RxTorlaNixApiNetworkService = instance
    }
}

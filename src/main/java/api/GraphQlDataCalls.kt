package api

import app.api.continuation.GraphQlQueryContinuation
import app.api.continuation.GraphQlQueryFlows
import app.api.continuation.await
import app.settings.AppConfig
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A BFF query through the CDN clients (the shop's shared, cacheable data such as a sale page's
 * info and extra parts); the persisted-query client when that is switched on.
 */
suspend fun <D : Operation.Data, T, V : Operation.Variables> getData(query: Query<D, T, V>): Response<T> =
    withContext(Dispatchers.IO) {
        (if (AppConfig.isGraphQLPersistedQueryEnabled()) GraphQlQueryFlows.bffPersistedQueryCdnClient
        else GraphQlQueryFlows.bffCdnClient).query(query).await()
    }

/**
 * A BFF query past the CDN (member- or moment-specific data: real-time prices and stock, the
 * member's back-in-stock subscriptions).
 */
suspend fun <D : Operation.Data, T, V : Operation.Variables> getBenefitData(query: Query<D, T, V>): Response<T> =
    withContext(Dispatchers.IO) { GraphQlQueryContinuation(query) }

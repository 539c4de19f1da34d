package app.api

import app.api.continuation.GraphQlQueryCdnContinuation
import app.api.continuation.GraphQlQueryContinuation
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response

/**
 * The GraphQL BFF as the brand page's repo (BrandTelreMexRepo) asks it: [query] for the page's
 * settings and lists, which the CDN client serves as the category lists are; [querySearch] for the
 * search module's filters, which go to the BFF itself as the search page's do.
 */
object GraphQlApiClient {
    suspend fun <D : Operation.Data, T, V : Operation.Variables> query(query: Query<D, T, V>): Response<T> =
        GraphQlQueryCdnContinuation(query)

    suspend fun <D : Operation.Data, T, V : Operation.Variables> querySearch(query: Query<D, T, V>): Response<T> =
        GraphQlQueryContinuation(query)
}

/*
 * Runs a GraphQL query through a CDN-side Apollo client, using the persisted-query variant when
 * that setting is on, and suspends for the response.
 */
package app.api.continuation

import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import app.settings.AppConfig

suspend fun <D : Operation.Data, T, V : Operation.Variables> GraphQlQueryCdnContinuation(query: Query<D, T, V>): Response<T> = (if (AppConfig.isGraphQLPersistedQueryEnabled()) {
    GraphQlQueryFlows.bffPersistedQueryCdnClient } else
        GraphQlQueryFlows.bffCdnClient).query(
    query
).await()
